/*
 * Shows the user's wallet address and offers a way to change it. loadData starts the request
 * through WalletAddressPresenter; onGetWalletAddressListSuccess shows the first entry's address,
 * and a failure shows a toast.
 */
package lorviren.hashcloud.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetWalletAddressListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.WalletAddressListRes;
import lorviren.hashcloud.presenter.WalletAddressPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

@Route(path = "/activity/wallet_address")
public class WalletAddressActivity extends BaseActivity implements GetWalletAddressListListener {

    @BindView(R.id.tv_wallet_address)
    TextView mWalletAddressTxt;

    /**
     * Created in initVariables, so it already exists when loadData uses it.
     */
    private WalletAddressPresenter mWalletAddressPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_address;
    }

    @Override
    protected void initVariables() {
        mWalletAddressPresenter = new WalletAddressPresenter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        // This activity is the listener that receives the result.
        mWalletAddressPresenter.getWalletAddressList(this);
    }

    @OnClick({R.id.iv_back, R.id.submit_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回

                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.submit_layout: // 修改钱包地址

                // 跳转到添加钱包地址，这里标志为“是修改地址”
                ARouter.getInstance().build("/activity/add_wallet_address").withBoolean("is_change_wallet", true).navigation();
                // Closes this page after starting the edit screen, so going back from there does
                // not return here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Request lifecycle hooks; this screen takes no action on them.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int code) {

    }

    @Override
    public void onGetWalletAddressListSuccess(List<WalletAddressListRes.WalletAddressListData> data) {

        // Only the first entry is used; an empty list, a null entry or an empty address leaves the
        // text view unchanged.
        if (data != null && data.size() > 0) {

            WalletAddressListRes.WalletAddressListData listData = data.get(0);
            if (listData != null && !TextUtils.isEmpty(listData.getAddress())) {

                mWalletAddressTxt.setText(listData.getAddress());
            }
        }
    }

    @Override
    public void onGetWalletAddressListFailed() {

        // The message comes from a string resource, since this callback receives no error text.
        ToastCommon.createToastConfig().normalToast(this, R.string.get_data_failed);
    }
}
