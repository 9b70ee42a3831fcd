/*
 * Shows the user's orders in a paged list filtered by three drop-down menus: status, type and a
 * recent-days window. Each filter choice is stored as a key string, and every fetch passes the
 * current keys to OrderPresenter.getOrderList. The activity receives the results through the
 * GetOrderListListener callbacks. A true flag starts the query over from the first page, and false
 * asks for the next page when the list scrolls to its end. Order-cancel and payment events posted
 * on EventBus also start a fresh fetch, so the list stays current while the screen is open.
 */
package lorviren.hashcloud.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetOrderListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.OrderCenterAdapter;
import lorviren.hashcloud.adapter.SpinnerAdapter;
import lorviren.hashcloud.data.BaseMap;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.OrderDetailRes;
import lorviren.hashcloud.presenter.OrderPresenter;
import lorviren.hashcloud.view.SpinnerPopWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/order_center")
public class OrderCenterActivity extends BaseActivity implements SpinnerAdapter.IOnItemSelectListener, GetOrderListListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTxt;
    @BindView(R.id.tv_order_type)
    TextView mOrderTypeTxt;
    @BindView(R.id.tv_order_time)
    TextView mOrderTimeTxt;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.no_data_layout)
    View mNoDataLayout;
    @BindView(R.id.order_menu_layout)
    View mOrderMenuLayout;
    private OrderCenterAdapter mOrderCenterAdapter;
    private SpinnerPopWindow mPopWindowStatus;
    private SpinnerPopWindow mPopWindowType;
    private SpinnerPopWindow mPopWindowTime;
    private SpinnerAdapter mAdapterStatus;
    private SpinnerAdapter mAdapterType;
    private SpinnerAdapter mAdapterTime;
    /**
     * Key/label pairs for the three menus: the key is what the presenter receives, and the label
     * is copied into the matching header text view.
     */
    private List<BaseMap> mListStatus = new ArrayList<>();
    private List<BaseMap> mListType = new ArrayList<>();
    private List<BaseMap> mListTime = new ArrayList<>();
    /**
     * Nothing in this class adds to mList, so passing it to setNewData empties the shown orders
     * before a filtered reload.
     */
    private List<OrderDetailRes.Order> mList= new ArrayList<>();
    /**
     * These tags are given to each pop-up through setmType and come back as popType in
     * onItemClick, where they pick which filter changes.
     */
    private final static String POP_TYPE_STATUS = "1";
    private final static String POP_TYPE_TYPE = "2";
    private final static String POP_TYPE_TIME = "3";
    private OrderPresenter mOrderPresenter;
    /**
     * Current filter keys. They are null until the user picks an option and are passed as they are
     * to every getOrderList call.
     */
    private String mType;
    private String mStatus;
    private String mNearDays;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_center;
    }

    @Override
    protected void initVariables() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mOrderPresenter = new OrderPresenter();
        mOrderCenterAdapter = new OrderCenterAdapter(this);
        // mRecyclerView is used here, so view binding must already have filled it before
        // initVariables runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mOrderCenterAdapter);
        mOrderCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false continues the current query with the same filters. loadData and
                // onItemClick pass true to restart.
                mOrderPresenter.getOrderList(mNearDays, mType, mStatus, false, OrderCenterActivity.this);
            }
        }, mRecyclerView);
        initSpinnerWindows();
    }

    @Override
    protected void initViews() {
        // Hidden again in onRequestComplete once a request finishes.
        showLoadingDialog();
    }

    @Override
    protected void loadData() {
        mOrderPresenter.getOrderList(mNearDays, mType, mStatus, true, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // Any other posted string is ignored. These two reload from the first page with the
        // filters unchanged.
        if (msg.equals("cancel_order_success") || msg.equals("pay_success")) {
            loadData();
        }
    }

    @Override
    public void onItemClick(BaseMap item, String popType) {
        // The arrow icon of the menu that reported is deselected whether or not a choice was made.
        if (popType.equals(POP_TYPE_STATUS)) {
            mIvStatus.setSelected(false);
            // A null item means the menu closed without a choice, so the filter stays as it was
            // and nothing is fetched.
            if (item == null) {
                return;
            }
            mStatus = item.getKey();
            mOrderStatusTxt.setText(item.getValue());
            mOrderCenterAdapter.setNewData(mList);
        }else if (popType.equals(POP_TYPE_TYPE)) {
            mIvType.setSelected(false);
            if (item == null) {
                return;
            }
            mType = item.getKey();
            mOrderTypeTxt.setText(item.getValue());
            mOrderCenterAdapter.setNewData(mList);
        }else if (popType.equals(POP_TYPE_TIME)) {
            mIvTime.setSelected(false);
            if (item == null) {
                return;
            }
            mNearDays = item.getKey();
            mOrderTimeTxt.setText(item.getValue());
            mOrderCenterAdapter.setNewData(mList);
        }
        // Also reached if popType matches none of the three tags; the list then reloads with
        // unchanged filters.
        mOrderPresenter.getOrderList(mNearDays, mType, mStatus, true, this);
    }

    private void initSpinnerWindows() {
        //待支付     1 已支付 2 已取消 3 待成交 4 部分成交 5 全部成交
        mListStatus.add(new BaseMap("0", "待支付"));
        mListStatus.add(new BaseMap("1", "已支付"));
        mListStatus.add(new BaseMap("2", "已取消"));
        mListStatus.add(new BaseMap("3", "待成交"));
        mListStatus.add(new BaseMap("4", "部分成交"));
        mListStatus.add(new BaseMap("5", "全部成交"));
        // Each menu gets its own adapter over its list with index 0 passed to refreshData. Each
        // pop-up reports back to this activity, tagged with its POP_TYPE value.
        mAdapterStatus = new SpinnerAdapter(this, mListStatus);
        mAdapterStatus.refreshData(mListStatus, 0);
        mPopWindowStatus = new SpinnerPopWindow(this);
        mPopWindowStatus.setAdapter(mAdapterStatus);
        mPopWindowStatus.setItemListener(this);
        mPopWindowStatus.setmType(POP_TYPE_STATUS);
        mPopWindowStatus.setmList(mListStatus);

        mListType.add(new BaseMap("0", "消费订单"));
        mListType.add(new BaseMap("1", "出售订单"));
        mListType.add(new BaseMap("2", "体验订单"));
        mAdapterType = new SpinnerAdapter(this, mListType);
        mAdapterType.refreshData(mListType, 0);
        mPopWindowType = new SpinnerPopWindow(this);
        mPopWindowType.setAdapter(mAdapterType);
        mPopWindowType.setItemListener(this);
        mPopWindowType.setmType(POP_TYPE_TYPE);
        mPopWindowType.setmList(mListType);

        mListTime.add(new BaseMap("7", "7天"));
        mListTime.add(new BaseMap("30", "30天"));
        mListTime.add(new BaseMap("90", "90天"));
        mAdapterTime = new SpinnerAdapter(this, mListTime);
        mAdapterTime.refreshData(mListTime, 0);
        mPopWindowTime = new SpinnerPopWindow(this);
        mPopWindowTime.setAdapter(mAdapterTime);
        mPopWindowTime.setItemListener(this);
        mPopWindowTime.setmType(POP_TYPE_TIME);
        mPopWindowTime.setmList(mListTime);
    }

    private void showPopWindow(String type) {
        // Closing any open window first keeps at most one menu visible and only its arrow
        // selected.
        if (mPopWindowStatus.isShowing()) {
            mPopWindowStatus.dismiss();
            mIvStatus.setSelected(false);
        }
        if (mPopWindowType.isShowing()) {
            mPopWindowType.dismiss();
            mIvType.setSelected(false);
        }
        if (mPopWindowTime.isShowing()) {
            mPopWindowTime.dismiss();
            mIvTime.setSelected(false);
        }
        if (type.equals(POP_TYPE_STATUS)) {
            mIvStatus.setSelected(true);
            // The width is read when the menu is tapped, because a view reports 0 width before
            // layout. Reading it here makes the drop-down match the menu bar.
            mPopWindowStatus.setWidth(mOrderMenuLayout.getWidth());
            mPopWindowStatus.showAsDropDown(mOrderMenuLayout);
        }else if (type.equals(POP_TYPE_TYPE)) {
            mIvType.setSelected(true);
            mPopWindowType.setWidth(mOrderMenuLayout.getWidth());
            mPopWindowType.showAsDropDown(mOrderMenuLayout);
        }else if (type.equals(POP_TYPE_TIME)) {
            mIvTime.setSelected(true);
            mPopWindowTime.setWidth(mOrderMenuLayout.getWidth());
            mPopWindowTime.showAsDropDown(mOrderMenuLayout);
        }
    }

    @OnClick({R.id.iv_back, R.id.order_status_layout, R.id.order_type_layout, R.id.order_time_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves through AppJumpManager rather than by calling finish here.
                AppJumpManager.getAppManager().removeActivity(OrderCenterActivity.this);
                break;
            case R.id.order_status_layout:
                showPopWindow(POP_TYPE_STATUS);
                break;
            case R.id.order_type_layout:
                showPopWindow(POP_TYPE_TYPE);
                break;
            case R.id.order_time_layout:
                showPopWindow(POP_TYPE_TIME);
                break;
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onGetOrderList(List<OrderDetailRes.Order> list) {
        // An empty page clears the old rows only when it is page 1. The placeholder then depends
        // on what the adapter still holds. For example, an empty page 3 after 20 rows keeps those
        // rows and hides the placeholder. loadMoreEnd(false) stops further paging in both cases.
        if (list == null || list.size() == 0) {
            if (mOrderPresenter.getCurrentPageNo() == 1) mOrderCenterAdapter.setNewData(list);
            if (mOrderCenterAdapter.getData() == null || mOrderCenterAdapter.getData().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }else {
                mNoDataLayout.setVisibility(View.GONE);
            }
            mOrderCenterAdapter.loadMoreEnd(false);
            return;
        }
        mNoDataLayout.setVisibility(View.GONE);
        // Page 1 replaces the adapter data and later pages append to it.
        if (mOrderPresenter.getCurrentPageNo() == 1) {
            mOrderCenterAdapter.setNewData(list);
        }else {
            mOrderCenterAdapter.addData(list);
        }
        mOrderCenterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Clears the load-more footer state so the next scroll can trigger another page, and
        // closes the dialog shown in initViews.
        mOrderCenterAdapter.loadMoreComplete();
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
