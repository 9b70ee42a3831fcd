/*
 * Shows an account's paged list of capital-flow records and lets the user filter it by order type
 * and by a 7, 30 or 90 day window. Set-up creates the adapter and two presenters, and loadData
 * asks for the system config and the first page. The config reply builds both filter popups, which
 * do nothing until it arrives. Choosing from a popup updates mType or mNearDays and the label,
 * then requests the list again from the start. Each list reply either replaces or appends rows
 * depending on the presenter's current page, and scrolling to the end asks for more with the same
 * filters.
 */
package lorviren.hashcloud.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetCapitalFlowListListener;
import lorviren.hashcloud.Interface.GetSystemConfigListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.AccountDealAdapter;
import lorviren.hashcloud.adapter.SpinnerAdapter;
import lorviren.hashcloud.data.BaseMap;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.CapitalFlowListRes;
import lorviren.hashcloud.net.data.response.SystemConfigRes;
import lorviren.hashcloud.presenter.AccountPresenter;
import lorviren.hashcloud.presenter.SystemConfigPresenter;
import lorviren.hashcloud.view.SpinnerPopWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情页
 */

@Route(path = "/activity/deal_detail")
public class DealDetailActivity extends BaseActivity implements SpinnerAdapter.IOnItemSelectListener,
        GetSystemConfigListener,GetCapitalFlowListListener {

    @BindView(R.id.order_menu_layout)
    View mOrderMenuLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_order_type)
    TextView mOrderType;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_order_time)
    TextView mOrderTime;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.no_data_layout)
    View mNoDataLayout;

    private AccountDealAdapter mAccountDealAdapter;

    private List<BaseMap> mListType = new ArrayList<>();//订单类型列表
    private List<BaseMap> mListTime = new ArrayList<>();//时间列表
    private SpinnerPopWindow mSpinnerPopWindowType;//类型
    private SpinnerPopWindow mSpinnerPopWindowTime;//日期
    private SpinnerAdapter mAdapterType;//类型适配器
    private SpinnerAdapter mAdapterTime;//时间适配器

    private SystemConfigPresenter mSystemConfigPresenter;//系统配置项
    private AccountPresenter mAccountPresenter;//账户管理
    /**
     * Read once from the intent extra "account_type_id", then sent with every list request and
     * given to the adapter.
     */
    private String mAccountId;//账户类型id
    private String mType;//订单类型
    /**
     * mType and mNearDays start as null, so requests go out without either filter until the user
     * picks one.
     */
    private String mNearDays;//近几天的数据：7、30、90
    /**
     * Tags given to each popup through setmType and passed back to onItemClick, which compares
     * them to tell the two popups apart.
     */
    private static final String POP_TYPE_TYPE = "1";
    private static final String POP_TYPE_TIME = "2";

    /**
     * Handed to the adapter only when a filter changes; nothing in this class adds to it directly.
     */
    private List<CapitalFlowListRes.BankCardListInfo> mList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deal_detail;
    }

    @Override
    protected void initViews() {

    }

    /**
     * 初始化变量
     */
    @Override
    protected void initVariables() {
        // Must run after the views are bound, because it sets up the recycler view and its
        // load-more hook; loadData uses the presenters created here.
        mAccountId = getIntent().getStringExtra("account_type_id");

        mAccountDealAdapter = new AccountDealAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAccountDealAdapter);
        mSystemConfigPresenter = new SystemConfigPresenter();
        mAccountPresenter = new AccountPresenter();
        mAccountDealAdapter.setmAccountType(mAccountId);
        mAccountDealAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false where the first load and filter changes pass true, and it
                // keeps the current mType and mNearDays so further pages match the filter on
                // screen.
                mAccountPresenter.getCapitalFlowList("10",mAccountId,false,mType,mNearDays, DealDetailActivity.this);
            }
        }, mRecyclerView);
    }

    @Override
    protected void loadData() {
        mSystemConfigPresenter.getSystemConfig(this);
        // The config reply to the call above is what later builds the filter popups.
        mAccountPresenter.getCapitalFlowList("10",mAccountId,
                true,mType,mNearDays,DealDetailActivity.this);
    }

    /**
     * popwindows选中的item的回调
     */
    @Override
    public void onItemClick(BaseMap data, String type) {
        if (type.equals(POP_TYPE_TYPE)){
            // The arrow icon is reset whether or not data is null.
            mIvStatus.setSelected(false);
            if (data != null){
                mOrderType.setText(data.getValue());
                // The key is what is sent as the filter, while the shown text is the item's value;
                // for example, picking "30天" in the time popup sets mNearDays to "30".
                mType = data.getKey();
                // The old rows are swapped out before the new true request, so rows from the
                // previous filter are not mixed in.
                mAccountDealAdapter.setNewData(mList);
                mAccountPresenter.getCapitalFlowList("10",mAccountId,
                        true,mType,mNearDays,DealDetailActivity.this);
            }
        }else if (type.equals(POP_TYPE_TIME)){
            mIvTime.setSelected(false);
            if (data != null){
                mOrderTime.setText(data.getValue());
                mNearDays = data.getKey();
                mAccountDealAdapter.setNewData(mList);
                mAccountPresenter.getCapitalFlowList("10",mAccountId,
                        true,mType,mNearDays,DealDetailActivity.this);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.order_type_layout, R.id.order_time_layout})
    public void clickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.order_type_layout:
                // Each row opens its own popup and highlights its arrow; onItemClick clears the
                // highlight again.
                showSpinWindow(POP_TYPE_TYPE);
                mIvStatus.setSelected(true);
                break;
            case R.id.order_time_layout:
                showSpinWindow(POP_TYPE_TIME);
                mIvTime.setSelected(true);
                break;
        }
    }

    /**
     * 显示popwindows
     */
    private void showSpinWindow(String type){
        if (mSpinnerPopWindowType == null || mSpinnerPopWindowTime == null){
            return;//交易类型配置未返回，筛选窗口尚未创建
        }
        // Any open popup is closed and its arrow reset first, so at most one dropdown is open and
        // switching rows swaps them.
        if (mSpinnerPopWindowType.isShowing()){
            mSpinnerPopWindowType.dismiss();
            mIvStatus.setSelected(false);
        }
        if (mSpinnerPopWindowTime.isShowing()){
            mSpinnerPopWindowTime.dismiss();
            mIvTime.setSelected(false);
        }
        if (type.equals(POP_TYPE_TYPE)){
            // The width is matched to the menu bar so the dropdown spans it and sits just below
            // it.
            mSpinnerPopWindowType.setWidth(mOrderMenuLayout.getWidth());
            mSpinnerPopWindowType.showAsDropDown(mOrderMenuLayout);
        }else if (type.equals(POP_TYPE_TIME)){
            mSpinnerPopWindowTime.setWidth(mOrderMenuLayout.getWidth());
            mSpinnerPopWindowTime.showAsDropDown(mOrderMenuLayout);
        }
    }

    /**
     * 设置交易类型popwindows
     */
    private void setTypePopWindows(){
        // Built from mListType as filled by onGetSystemConfigSuccess, which is the only caller
        // here.
        mAdapterType = new SpinnerAdapter(this, mListType);
        mAdapterType.refreshData(mListType, 0);
        mSpinnerPopWindowType = new SpinnerPopWindow(this);
        mSpinnerPopWindowType.setAdapter(mAdapterType);
        mSpinnerPopWindowType.setItemListener(this);
        mSpinnerPopWindowType.setmList(mListType);
        mSpinnerPopWindowType.setmType(POP_TYPE_TYPE);
    }

    /**
     * 设置时间popwindows
     */
    private void setTimePopWindows(){
        mSpinnerPopWindowTime = new SpinnerPopWindow(this);
        // Keys are the day counts sent as mNearDays; values are the labels shown in mOrderTime.
        BaseMap weekMap = new BaseMap();
        weekMap.setKey("7");
        weekMap.setValue("7天");
        BaseMap monthMap = new BaseMap();
        monthMap.setKey("30");
        monthMap.setValue("30天");
        BaseMap threeMonthMap = new BaseMap();
        threeMonthMap.setKey("90");
        threeMonthMap.setValue("90天");
        mListTime.add(weekMap);
        mListTime.add(monthMap);
        mListTime.add(threeMonthMap);
        mAdapterTime = new SpinnerAdapter(this, mListType);
        mAdapterTime.refreshData(mListTime, 0);
        mSpinnerPopWindowTime.setAdapter(mAdapterTime);
        mSpinnerPopWindowTime.setItemListener(this);
        mSpinnerPopWindowTime.setmList(mListTime);
        mSpinnerPopWindowTime.setmType(POP_TYPE_TIME);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Stops the load-more spinner each time a request reports completion.
        mAccountDealAdapter.loadMoreComplete();
    }

    @Override
    public void onGetSystemConfigSuccess(List<SystemConfigRes.SystemConfigData> data) {
        // Clearing first means a repeated config reply replaces the types instead of appending to
        // them.
        mListType.clear();
        // A null or empty reply builds no popups, so both filter rows stay inert.
        if (data != null && data.size() != 0){
            for (int i = 0; i<data.size(); i++){
                SystemConfigRes.SystemConfigData res = data.get(i);
                BaseMap baseMap = new BaseMap();
                // The config value becomes the key sent as mType, and its description becomes the
                // shown label.
                baseMap.setKey(res.getValue());
                baseMap.setValue(res.getDescription());
                mListType.add(baseMap);
            }
            setTypePopWindows();
            setTimePopWindows();//设置时间数据
        }
    }

    @Override
    public void onGetCapitalFlowList(List<CapitalFlowListRes.BankCardListInfo> data) {
        setDealDetailData(data);
    }

    private void setDealDetailData(List<CapitalFlowListRes.BankCardListInfo> data) {

        if (data !=null && data.size() != 0){
            mNoDataLayout.setVisibility(View.GONE);
            // Page 1 replaces the list and hides the first row's cut line; later pages are
            // appended.
            if (mAccountPresenter.getCurrentPageNo() == 1){
                data.get(0).setHideCutLine(true);
                mAccountDealAdapter.setNewData(data);
            }else {
                mAccountDealAdapter.addData(data);
            }
            mAccountDealAdapter.notifyDataSetChanged();
        }else {
            // An empty reply shows the no-data view only when nothing is listed yet; in either
            // case loadMoreEnd(false) stops further load-more requests.
            if (mAccountDealAdapter.getData() == null || mAccountDealAdapter.getData().size() == 0){
                mNoDataLayout.setVisibility(View.VISIBLE);
            }else {
                mNoDataLayout.setVisibility(View.GONE);

            }
            //没有更多数据
            mAccountDealAdapter.loadMoreEnd(false);
        }
    }
}
