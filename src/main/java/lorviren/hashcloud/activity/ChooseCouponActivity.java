/*
 * Shows the coupons usable for one product and amount, and returns the user's choice to the
 * calling screen. initVariables reads the product id, amount and previously chosen coupon id from
 * the intent and wires the adapter over mList. loadData asks CouponPresenter for the list, and
 * onGetProductCouponList fills mList and re-marks the earlier choice. Picking a coupon returns it
 * in the "coupon_data" extra, while the select-none view returns the same result code with no
 * data.
 */
package lorviren.hashcloud.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import lorviren.hashcloud.Interface.GetProductCouponListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.CouponAdapter;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.ProductCouponListRes;
import lorviren.hashcloud.presenter.CouponPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/choose_coupon")
public class ChooseCouponActivity extends BaseActivity implements CouponAdapter.SelectCouponListener, GetProductCouponListListener {

    @BindView(R.id.iv_select_none)
    ImageView mIvSelectNone;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<ProductCouponListRes.CouponVO> mList = new ArrayList<>();
    private CouponAdapter mCouponAdapter;
    private CouponPresenter mCouponPresenter;
    private String mProductId;
    private double mAmount; // 金额
    /**
     * 0 means no coupon was chosen before, so the select-none view stays selected.
     */
    private int mUserCouponId = 0; // 若为0，则没有选择的
    /**
     * Used for both outcomes; callers tell a chosen coupon from none by whether "coupon_data" is
     * present.
     */
    public static int RESULTCODE_COUPON_SELECTED = 0x101; // 选中了一个优惠劵

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    protected void initVariables() {
        mProductId = getIntent().getStringExtra("product_id");
        mAmount = getIntent().getDoubleExtra("money_amount", 0.0);
        mUserCouponId = getIntent().getIntExtra("user_coupon_id", 0);
        mCouponPresenter = new CouponPresenter();
        // Select-none shows as selected until the loaded list reveals an earlier choice.
        mIvSelectNone.setSelected(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mCouponAdapter = new CouponAdapter(this, mList);
        mCouponAdapter.setmSelectCouponListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCouponAdapter);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        // Without a product id no request is made and the list stays empty.
        if (TextUtils.isEmpty(mProductId)) {
            return;
        }
        // The amount goes as Java's double text; for example, 100 becomes "100.0" and 99.5 stays
        // "99.5".
        mCouponPresenter.getProductCouponList(mProductId, String.valueOf(mAmount), true, this);
    }

    @OnClick({R.id.iv_back, R.id.iv_select_none})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;

            case R.id.iv_select_none:
                mIvSelectNone.setSelected(true);
                if (mCouponAdapter != null) {
                    mCouponAdapter.setmSelectId(-1);
                }
                // No intent is set, so the caller receives no coupon_data.
                setResult(RESULTCODE_COUPON_SELECTED);
                finish();
                break;
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onSelectCoupon(ProductCouponListRes.CouponVO data) {
        mIvSelectNone.setSelected(false);
        Intent intent = new Intent();
        // CouponVO travels as an extra, so it has to be Serializable or Parcelable for this
        // putExtra overload.
        intent.putExtra("coupon_data", data);
        setResult(RESULTCODE_COUPON_SELECTED, intent);
        AppJumpManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onGetProductCouponList(List<ProductCouponListRes.CouponVO> list, int totalCount) {
        if (list != null) {
            // Appends to the list the adapter already holds, then a single notifyDataSetChanged
            // redraws it.
            mList.addAll(list);
            if (mUserCouponId != 0) { // 之前选中了一项
                mIvSelectNone.setSelected(false);
                mCouponAdapter.setmSelectId(mUserCouponId);
            }
            mCouponAdapter.notifyDataSetChanged();
        }
    }
}
