/*
 * The user's bank cards through BankCardPresenter and BankManagerAdapter: a tap on a card asks
 * (MakeSureDialog) and deletes it, tv_add_bank_card opens the add-card screen.
 */
package lorviren.hashcloud.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorviren.hashcloud.Interface.DeleteBankCardListener;
import lorviren.hashcloud.Interface.GetBankCardListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.BankManagerAdapter;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.presenter.BankCardPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/bank_manager")
public class BankManagerActivity extends BaseActivity implements GetBankCardListListener, DeleteBankCardListener {
    @BindView(R.id.listView)
    ListView mListView;

    private BankCardPresenter mBankCardPresenter;
    private BankManagerAdapter mBankManagerAdapter;
    /**
     * Cards in the order shown, so a clicked position indexes the same card. Replaced on each
     * successful load and never null.
     */
    private List<BankCardListRes.BankCardListData> mList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_manager;
    }

    @Override
    protected void initVariables() {
        // Registered here and unregistered in onDestroy, so bank-card events reload the list while
        // this screen exists.
        EventBus.getDefault().register(this);
        mBankCardPresenter = new BankCardPresenter();
        mBankManagerAdapter = new BankManagerAdapter(this);
        mListView.setAdapter(mBankManagerAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the card by position in mList, which the adapter was given in the same
                // order.
                showDeleteDialog(mList.get(position));
            }
        });
    }

    @Override
    protected void initViews() {
        // The loading dialog shown before the first load is hidden by onRequestComplete.
        showLoadingDialog();
    }

    @Override
    protected void loadData() {
        // Also called after a delete and on "bind_bank_card_success", each time refetching the
        // whole list.
        mBankCardPresenter.getBankCardList(this);
    }

    private void showDeleteDialog(final BankCardListRes.BankCardListData card) {
        // A new dialog is made for each tap; only tv_sure starts the delete, and other clicks in
        // the dialog do nothing here.
        MakeSureDialog dialog = new MakeSureDialog(this);
        dialog.setContent(getString(R.string.delete_bank_card_tip));
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_sure) {
                    showLoadingDialog();
                    // The outcome arrives in onDeleteBankCardSuccess or onDeleteBankCardFailed.
                    mBankCardPresenter.deleteBankCard(card.getId(), BankManagerActivity.this);
                }
            }
        });
        dialog.show(Gravity.CENTER);
    }

    @OnClick({R.id.iv_back, R.id.tv_add_bank_card})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_add_bank_card:
                // Adding happens on another screen; its "bind_bank_card_success" event brings this
                // list up to date.
                ARouter.getInstance().build("/activity/add_bank_card").navigation();
                break;
        }
    }

    /**
     * Runs on the main thread, so the reload and the adapter update happen on the UI thread; other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String action) {
        if (action.equals("bind_bank_card_success")) {
            loadData();
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Hides the loading dialog whichever request finished, since requestCode is not checked.
        hideLoadingDialog();
    }

    @Override
    public void onGetBankCardListSuccess(List<BankCardListRes.BankCardListData> bankCardList) {
        // A null list from the presenter becomes an empty one, keeping mList usable for clicks.
        mList = bankCardList == null ? new ArrayList<BankCardListRes.BankCardListData>() : bankCardList;
        mBankManagerAdapter.setmList(mList);
    }

    @Override
    public void onDeleteBankCardSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.delete_bank_card_success);
        // Tells other screens a card is gone, then refetches the list.
        EventBus.getDefault().post("remove_bank_card_success");
        loadData();
    }

    @Override
    public void onDeleteBankCardFailed() {
        // On failure the dialog is hidden here and the list is left unchanged.
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.delete_bank_card_failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends EventBus delivery to this activity.
        EventBus.getDefault().unregister(this);
    }
}
