/*
 * Shows the user's fiat account: header balances, bound bank cards and the latest capital flow
 * entries, with pull-to-refresh and links to recharge, withdraw, detail and add-card screens.
 * loadData fires three presenter requests, and each one answers through one of the listener
 * callbacks here. Those callbacks fill the views and store the account data and card lists that
 * the click handlers read. The activity registers on EventBus in initVariables and unregisters in
 * onDestroy, reloading on withdraw, recharge or card-binding events. Pull-to-refresh is enabled
 * only while the app bar reports it is expanded.
 */
package lorviren.hashcloud.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorviren.hashcloud.Interface.AppBarStateChangeListener;
import lorviren.hashcloud.Interface.GetBankCardListListener;
import lorviren.hashcloud.Interface.GetCapitalFlowListListener;
import lorviren.hashcloud.Interface.GetCurrencyDataListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.AccountDealAdapter;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.net.data.response.CapitalFlowListRes;
import lorviren.hashcloud.net.data.response.CurrencyRes;
import lorviren.hashcloud.presenter.AccountPresenter;
import lorviren.hashcloud.presenter.BankCardPresenter;
import lorviren.hashcloud.presenter.MinePresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ScreenUtils;
import lorviren.hashcloud.view.BankCardView;
import lorviren.hashcloud.view.TipAccountPopWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/legal_tender_account")
public class LegalTenderAccountActivity extends BaseActivity implements GetCurrencyDataListener, GetBankCardListListener,
        GetCapitalFlowListListener {

    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyTxt;
    @BindView(R.id.tv_left_money)
    TextView mLeftMoneyTxt;
    @BindView(R.id.tv_freeze_money)
    TextView mFreezeMoneyTxt;
    @BindView(R.id.tv_freeze_money_des)
    TextView mFreezeMoneyDesTxt;
    @BindView(R.id.bank_card_layout)
    LinearLayout mBankCardLayout;
    @BindView(R.id.add_address_layout)
    View mAddBankCardLayout;
    @BindView(R.id.show_bank_card_layout)
    View mShowBankCardLayout;
    @BindView(R.id.tv_add_bank_card)
    TextView mAddBankCardTxt;
    @BindView(R.id.iv_arrow_layout)
    ImageView mIvArrow;
    @BindView(R.id.find_more_layout)
    View mFindMoreLayout;
    @BindView(R.id.recyclerView_deal_detail)
    RecyclerView mRecyclerViewDeal;
    @BindView(R.id.exchange_detail_layout)
    View mExchangeDetailLayout;
    @BindView(R.id.no_data_layout)
    View mNoExchangeTxt;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;

	private AccountDealAdapter mAccountDealAdapter;
    private TipAccountPopWindow mTipAccountPopWindow;
    /**
     * Full card list from the last non-empty response; arrowClick shows it when the arrow is
     * selected.
     */
    private List<BankCardListRes.BankCardListData> mList;
    /**
     * First two cards of mList, built only when there are more than two, which is also the only
     * case where the arrow is visible and can call arrowClick.
     */
    private List<BankCardListRes.BankCardListData> mListShort;
    private MinePresenter mMinePresenter;
    private BankCardPresenter mBankCardPresenter;
    private AccountPresenter mAccountPresenter;
    /**
     * Account data from the last header response; it is null until that arrives, and the recharge
     * and withdraw clicks do nothing while it is null.
     */
    private CurrencyRes.CurrencyData mData;
    /**
     * Last app bar state from the offset listener; it is null until the first report, which the
     * scroll listener treats as not expanded.
     */
    private AppBarStateChangeListener.State mState;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_legal_tender_account;
    }

    @Override
    protected void initVariables() {

        // Balanced by the unregister in onDestroy; dropping either side either misses the reload
        // events or leaves the destroyed activity registered.
        EventBus.getDefault().register(this);

        mAccountDealAdapter = new AccountDealAdapter(this);
        mAccountDealAdapter.setmAccountType("1");
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        mRecyclerViewDeal.setNestedScrollingEnabled(false);
        mRecyclerViewDeal.setLayoutManager(new LinearLayoutManager(LegalTenderAccountActivity.this));
        mRecyclerViewDeal.setAdapter(mAccountDealAdapter);

        mMinePresenter = new MinePresenter();
        mBankCardPresenter = new BankCardPresenter();
        mAccountPresenter = new AccountPresenter();
        mTipAccountPopWindow = new TipAccountPopWindow(this);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns all three requests; the spinner stops in onRequestComplete.
                loadData();
            }
        });
        // The spinner travels from 0 down to 150 dp, converted to pixels for this screen, with
        // scaling enabled.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(this, 150));

        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Reapplies the last app bar state on every scroll, so refresh stays off whenever
                // the bar is not fully expanded, including before any state has been reported.
                if (mRefreshLayout != null) {
                    if (mState == AppBarStateChangeListener.State.EXPANDED) {
                        mRefreshLayout.setEnabled(true);
                    } else {
                        mRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mState = state;
                // Only the expanded state allows pulling to refresh; collapsed and in-between
                // states disable it so the refresh layout does not take the pull gesture.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
    }



    @Override
    protected void loadData() {
        mMinePresenter.getlegalTender(this);
        mBankCardPresenter.getBankCardList(this);
        // Each response updates only its own section through the matching callback below.
        mAccountPresenter.getCapitalFlowList("2","1",true,null,null,this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // All three events cause the same full reload; any other string is ignored.
        if (event.equals("withdraw_success")) {
            loadData();
        }else if(event.equals("recharge_success")){
            loadData();
        }else if(event.equals("bind_bank_card_success")){
            loadData();
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_recharge,R.id.tv_withdraw,R.id.iv_question,R.id.find_more_layout,
            R.id.add_address_layout,R.id.tv_add_bank_card,R.id.iv_arrow_layout})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(LegalTenderAccountActivity.this);
                break;
            case R.id.iv_question:
                // The popup hangs under the frozen-money description, shifted horizontally by the
                // question icon's right edge minus a fixed 513 pixels.
                mTipAccountPopWindow.showAsDropDown(mFreezeMoneyDesTxt, mIvQuestion.getRight() - 513, 0);
                break;
            case R.id.tv_recharge:
                if (mData != null) {
                    // Passes the available balance to the recharge screen; the tap is skipped when
                    // no header data has arrived yet.
                    ARouter.getInstance().build("/activity/recharge")
                            .withDouble("money_amount", mData.getAvailableFee())
                            .navigation();
                }
                break;
            case R.id.tv_withdraw:
                if (mData != null) {
                    // Withdraw needs both the account id and the account type id, so it also waits
                    // for header data.
                    ARouter.getInstance().build("/activity/withdraw")
                            .withInt("account_id", mData.getId())
                            .withInt("account_type_id", mData.getAccountId())
                            .navigation();
                }
                break;
            case R.id.find_more_layout:
                // Opens the deal detail screen with account type id "1", the same type string
                // given to the adapter in initVariables.
                ARouter.getInstance().build("/activity/deal_detail")
                        .withString("account_type_id","1")
                        .navigation();
                break;
            case R.id.add_address_layout:
            case R.id.tv_add_bank_card:
                ARouter.getInstance().build("/activity/add_bank_card")
                        .navigation();
                break;
            case R.id.iv_arrow_layout:
                arrowClick();
                break;
        }
    }

    private void arrowClick() {
        // Toggles between the two-card and full lists, with the arrow's selected state recording
        // which one is showing. With five cards, the first tap shows all five and the next returns
        // to the first two.
        if (mIvArrow.isSelected()) {
            mIvArrow.setSelected(false);
            setBankCardList(mListShort);
        } else {
            mIvArrow.setSelected(true);
            setBankCardList(mList);
        }
    }


    @Override
    public void onGetLegalTenderSuccess(CurrencyRes.CurrencyData data) {
        mData = data;
        setHeadData(mData);
    }

    @Override
    public void onGetDigitalSuccess(CurrencyRes.CurrencyData data) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

        // The request code is ignored, so any completed request stops the spinner.
        mRefreshLayout.setRefreshing(false);
    }

    private void setHeadData(CurrencyRes.CurrencyData data) {

        if (data != null) {
            mTotalMoneyTxt.setText(FormatUtil.formatDecimalsTwo(data.getTotalFee()));
            mFreezeMoneyTxt.setText(FormatUtil.formatDecimalsTwo(data.getFrozenFee()));
            mLeftMoneyTxt.setText(FormatUtil.formatDecimalsTwo(data.getAvailableFee()));
        }
    }


    @Override
    public void onGetBankCardListSuccess(List<BankCardListRes.BankCardListData> bankCardList) {
        // A null or empty list shows only the add-card layout, and mList keeps its earlier value
        // in that case.
        if (bankCardList == null || bankCardList.size() == 0) {

            mAddBankCardTxt.setVisibility(View.GONE);
            mShowBankCardLayout.setVisibility(View.GONE);
            mAddBankCardLayout.setVisibility(View.VISIBLE);
        } else {
            mList = bankCardList;
            mAddBankCardTxt.setVisibility(View.VISIBLE);
            mShowBankCardLayout.setVisibility(View.VISIBLE);
            mAddBankCardLayout.setVisibility(View.GONE);

            // With four cards, the short list holds cards 0 and 1 and the arrow is shown
            // unselected. With two cards, both are shown and the arrow is hidden.
            if (mList.size() > 2) {
                mListShort = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    mListShort.add(mList.get(i));
                }
                setBankCardList(mListShort);
                mIvArrow.setVisibility(View.VISIBLE);
                mIvArrow.setSelected(false);
            } else {
                setBankCardList(mList);
                mIvArrow.setVisibility(View.GONE);
            }

        }
    }

    private void setBankCardList(List<BankCardListRes.BankCardListData> data) {
        // Clearing first makes each call replace the shown cards instead of adding to them.
        mBankCardLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            BankCardView bankCardView = new BankCardView(this, data.get(i));
            mBankCardLayout.addView(bankCardView);
        }
    }


    @Override
    public void onGetCapitalFlowList(List<CapitalFlowListRes.BankCardListInfo> capitalFlowList) {
        if (capitalFlowList == null || capitalFlowList.size() == 0) {
            mFindMoreLayout.setVisibility(View.GONE);
            mExchangeDetailLayout.setVisibility(View.GONE);
            mNoExchangeTxt.setVisibility(View.VISIBLE);
        } else {
            mFindMoreLayout.setVisibility(View.VISIBLE);
            mExchangeDetailLayout.setVisibility(View.VISIBLE);
            mNoExchangeTxt.setVisibility(View.GONE);
            // The first entry is flagged before display so the adapter can hide its cut line.
            capitalFlowList.get(0).setHideCutLine(true);
            setExchangeData(capitalFlowList);
        }
    }

    private void setExchangeData(List<CapitalFlowListRes.BankCardListInfo> data) {
        mAccountDealAdapter.setNewData(data);
        // The adapter gets the new list and is told the whole data set changed, so every row is
        // rebound.
        mAccountDealAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
