/*
 * Shows the digital-currency account screen: a header with total, frozen and available balances,
 * the first saved wallet address, and a list of capital-flow entries. loadData sends three
 * separate presenter requests, and each result comes back through one of the listener callbacks
 * this activity implements. Each callback fills its own views and switches which layouts are
 * visible. The same loadData runs on swipe-to-refresh and when a matching EventBus string arrives,
 * so a withdrawal, a recharge or a new address elsewhere refreshes this screen. The currency
 * callback stores mData, which the withdraw click needs, and the app bar listener stores mState,
 * which gates pull-to-refresh.
 */
package lorviren.hashcloud.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.AppBarStateChangeListener;
import lorviren.hashcloud.Interface.GetCapitalFlowListListener;
import lorviren.hashcloud.Interface.GetCurrencyDataListener;
import lorviren.hashcloud.Interface.GetWalletAddressListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.AccountDealAdapter;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.CapitalFlowListRes;
import lorviren.hashcloud.net.data.response.CurrencyRes;
import lorviren.hashcloud.net.data.response.WalletAddressListRes;
import lorviren.hashcloud.presenter.AccountPresenter;
import lorviren.hashcloud.presenter.MinePresenter;
import lorviren.hashcloud.presenter.WalletAddressPresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ScreenUtils;
import lorviren.hashcloud.view.TipAccountPopWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数字资产的账户详情
 */
@Route(path = "/activity/number_account")
public class NumberAccountActivity extends BaseActivity implements GetCurrencyDataListener, GetCapitalFlowListListener,
        GetWalletAddressListListener {

    private AccountDealAdapter mAccountDealAdapter;

    private MinePresenter mMinePresenter;
    private AccountPresenter mAccountPresenter;
    private WalletAddressPresenter mWalletAddressPresenter;

    /**
     * Latest account from onGetDigitalSuccess; it stays null until then, and while it is null the
     * withdraw button does nothing.
     */
    private CurrencyRes.CurrencyData mData;

    private TipAccountPopWindow mTipAccountPopWindow;

    /**
     * Last app bar state reported by the offset listener; it is null before the first report, and
     * the scroll listener treats null as not expanded.
     */
    private AppBarStateChangeListener.State mState;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyTxt;
    @BindView(R.id.tv_freeze_money)
    TextView mFreezeMoneyTxt;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.tv_left_money)
    TextView mLeftMoneyTxt;
    @BindView(R.id.tv_change_address)
    TextView mChangeAddressTxt;
    @BindView(R.id.show_address_layout)
    View mShowAddressLayout;
    @BindView(R.id.add_address_layout)
    View mAddAddressLayout;
    @BindView(R.id.find_more_layout)
    View mFindMoreLayout;
    @BindView(R.id.no_data_layout)
    View mNoExchangeTxt;
    @BindView(R.id.exchange_detail_layout)
    View mExchangeDetailLayout;
    @BindView(R.id.tv_freeze_money_des)
    TextView mFreezeMoneyDesTxt;
    @BindView(R.id.tv_wallet_address)
    TextView mWalletAddressTxt;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_number_account;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Uses the bound view fields directly, so those fields must already be set before this runs.
     */
    @Override
    protected void initVariables() {

        // Registered here and unregistered in onDestroy; EventBus rejects registering the same
        // subscriber twice, so this must run only once per instance.
        EventBus.getDefault().register(this);

        mAccountDealAdapter = new AccountDealAdapter(this);
        // Same account type string that loadData and the deal-detail navigation also pass as "2".
        mAccountDealAdapter.setmAccountType("2");
        // Nested scrolling is turned off so the list moves with mScrollView instead of scrolling
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAccountDealAdapter);

        mAccountPresenter = new AccountPresenter();
        mMinePresenter = new MinePresenter();
        mWalletAddressPresenter = new WalletAddressPresenter();
        mTipAccountPopWindow = new TipAccountPopWindow(this);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Moves the refresh spinner's end position down by 150dp, converted to pixels for the
        // current screen.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(this, 150));
        // Re-applies the app bar gate on every scroll, so refresh stays enabled only while the bar
        // is fully expanded; the null check covers a callback that arrives after the view field
        // has been cleared.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (mRefreshLayout != null) {
                    if (mState == AppBarStateChangeListener.State.EXPANDED) {
                        mRefreshLayout.setEnabled(true);
                    } else {
                        mRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
        // Stores the bar state and enables pull-to-refresh only when the bar is expanded, so a
        // downward swipe on a collapsed bar scrolls the content instead of refreshing.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mState = state;
                if (state == State.EXPANDED) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Sends the three requests without waiting between them; each callback updates only its own
     * views, so none of them depends on another having returned.
     */
    @Override
    protected void loadData() {
        //获取虚拟货币账户
        mMinePresenter.getDigitalCurrency(this);
        //获取列表数据
        mAccountPresenter.getCapitalFlowList("2", "2", true, null, null, this);
        //获取已添加钱包地址
        mWalletAddressPresenter.getWalletAddressList(this);
    }

    /**
     * Runs on the main thread for every String that is posted; only these three messages reload
     * the data, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if (message.equals("withdraw_success") || message.equals("recharge_success") ||
                message.equals("add_wallet_address_success")) {
            loadData();
        }
    }

    @Override
    public void onRequestStart() {

    }

    /**
     * Stops the refresh spinner whatever the request code is.
     */
    @Override
    public void onRequestComplete(int requestCode) {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * 设置顶部的数据
     */
    private void setHeadData(CurrencyRes.CurrencyData data) {
        // A null account leaves the old values on screen. The frozen and available amounts get a "
        // BTC" suffix, while the total is shown as the bare formatted number.
        if (data != null) {
            mTotalMoneyTxt.setText(FormatUtil.formatDecimalsEight(data.getTotalFee()));
            mFreezeMoneyTxt.setText(FormatUtil.formatDecimalsEight(data.getFrozenFee())+" BTC");
            mLeftMoneyTxt.setText(FormatUtil.formatDecimalsEight(data.getAvailableFee())+" BTC");
        }
    }

    @OnClick({R.id.iv_question, R.id.tv_change_address, R.id.find_more_layout, R.id.iv_back, R.id.tv_withdraw, R.id
            .add_address_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.find_more_layout:
                ARouter.getInstance().build("/activity/deal_detail").withString("account_type_id", "2").navigation();
                break;
            case R.id.tv_change_address:
                ARouter.getInstance().build("/activity/add_wallet_address").withBoolean("is_change_wallet", true)
                        .navigation();
                break;
            case R.id.add_address_layout:
                ARouter.getInstance().build("/activity/add_wallet_address").withBoolean("is_change_wallet", false)
                        .navigation();
                break;
            case R.id.iv_question:
                // Opens the tip popup below the frozen-amount label, shifted sideways by the
                // question icon's right edge minus a fixed 513 pixels.
                mTipAccountPopWindow.showAsDropDown(mFreezeMoneyDesTxt, mIvQuestion.getRight() - 513, 0);
                break;
            case R.id.tv_withdraw:
                // Until the account has loaded, mData is null and the tap is ignored; the withdraw
                // screen gets both the account id and the account type id from it.
                if (mData != null) {
                    ARouter.getInstance().build("/activity/withdraw").withInt("account_id", mData.getId())
                            .withInt("account_type_id", mData.getAccountId()).navigation();
                }
                break;
        }
    }

    /**
     * 设置交易明细列表
     */
    private void setExchangeData(List<CapitalFlowListRes.BankCardListInfo> list) {
        // Replaces the adapter's data and forces the whole list to redraw.
        mAccountDealAdapter.setNewData(list);
        mAccountDealAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty on purpose; only the digital account result is used on this screen.
     */
    @Override
    public void onGetLegalTenderSuccess(CurrencyRes.CurrencyData data) {

    }

    @Override
    public void onGetDigitalSuccess(CurrencyRes.CurrencyData data) {
        mData = data;
        setHeadData(data);
    }

    @Override
    public void onGetCapitalFlowList(List<CapitalFlowListRes.BankCardListInfo> data) {
        // A null or empty list hides the list and the "find more" link and shows the empty-state
        // layout instead.
        if (data != null && data.size() != 0) {

            mFindMoreLayout.setVisibility(View.VISIBLE);
            mExchangeDetailLayout.setVisibility(View.VISIBLE);
            mNoExchangeTxt.setVisibility(View.GONE);

            // Marks the first entry so that its divider is hidden; this changes the received list
            // before the adapter gets it.
            data.get(0).setHideCutLine(true);
            setExchangeData(data);
        } else {
            mFindMoreLayout.setVisibility(View.GONE);
            mExchangeDetailLayout.setVisibility(View.GONE);
            mNoExchangeTxt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onGetWalletAddressListSuccess(List<WalletAddressListRes.WalletAddressListData> datas) {

        // Only the first address is shown. If the list is null or empty, or its first entry is
        // null or has an empty address, the add-address layout appears and the change link is
        // hidden.
        if (datas != null && datas.size() > 0) {
            WalletAddressListRes.WalletAddressListData walletAddressListData = datas.get(0);
            if (walletAddressListData != null && !TextUtils.isEmpty(walletAddressListData.getAddress())) {

                mWalletAddressTxt.setText(walletAddressListData.getAddress());

                mChangeAddressTxt.setVisibility(View.VISIBLE);
                mShowAddressLayout.setVisibility(View.VISIBLE);
                mAddAddressLayout.setVisibility(View.GONE);
            } else {
                mChangeAddressTxt.setVisibility(View.GONE);
                mShowAddressLayout.setVisibility(View.GONE);
                mAddAddressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mChangeAddressTxt.setVisibility(View.GONE);
            mShowAddressLayout.setVisibility(View.GONE);
            mAddAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed request leaves the address views as they were.
     */
    @Override
    public void onGetWalletAddressListFailed() {

    }

    /**
     * Unregisters after super.onDestroy, so this instance stops reloading on events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
