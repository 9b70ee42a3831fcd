/*
 * Lists the user's coupons of one category, given by the "coupon_type" argument, with a toggle
 * between usable and historical coupons. onAttach reads the category, initVariables wires the
 * adapter and refresh, and loadData requests the list with the current mode and category. The
 * reply fills the adapter or shows the empty layout, and onRequestComplete stops the refresh
 * spinner.
 */
package lorviren.hashcloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetCouponListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.MyCouponChildAdapter;
import lorviren.hashcloud.net.data.response.CouponListRes;
import lorviren.hashcloud.presenter.CouponPresenter;
import lorviren.hashcloud.utils.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class MyCouponChildFragment extends BaseFragment implements GetCouponListListener {

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_switch)
    TextView mSwitchTxt;
    @BindView(R.id.no_data_layout)
    View mNoDataLayout;

    private Context mContext;
    private CouponPresenter mCouponPresenter;
    private MyCouponChildAdapter mMyCouponChildAdapter;
    private List<CouponListRes.CouponListData> mList;
    /**
     * Read from the arguments in onAttach. It stays 0 if the fragment was created without
     * arguments, and is sent to the server as a string.
     */
    private int mCouponType;
    private String mType="5";//5可用优惠券，6历史优惠券

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupon_child;
    }

    @Override
    protected void initVariables() {
        mContext = getActivity();
        mMyCouponChildAdapter = new MyCouponChildAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mMyCouponChildAdapter);
        mCouponPresenter = new CouponPresenter();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        //设置下拉刷新按钮距离顶部距离
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(mContext, 60f));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An empty list counts as top 0, so refresh stays enabled. Once the first laid-out
                // child is scrolled above the top, its negative top disables refresh.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mRefreshLayout.setEnabled(top >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        // Both filters go out as strings, for example ("5", "2") for usable coupons of category 2.
        mCouponPresenter.getCouponList(mType,String.valueOf(mCouponType), this);
    }

    @OnClick({R.id.tv_switch})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                // Switching mode changes the request filter, the button text (which names the
                // other mode), and the adapter's usable flag together, then reloads.
                if(mType.equals("5")){
                    mType="6";
                    mSwitchTxt.setText(getString(R.string.look_usable_coupon));
                    mMyCouponChildAdapter.setUsable(false);
                }else{
                    mType="5";
                    mSwitchTxt.setText(getString(R.string.look_history_coupon));
                    mMyCouponChildAdapter.setUsable(true);
                }
                loadData();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reading the argument here, before the views exist, makes the category ready for the
            // first loadData.
            mCouponType = bundle.getInt("coupon_type");
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestComplete(int code) {
        // Called for every request, successful or not, so the spinner never stays on.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetCouponList(List<CouponListRes.CouponListData> mCouponList) {
        // The empty case still hands the list to the adapter so stale items are replaced, but
        // mList keeps the last non-empty list.
        if(mCouponList==null || mCouponList.size()==0){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mMyCouponChildAdapter.setNewData(mCouponList);
        }else{
            mNoDataLayout.setVisibility(View.GONE);
            mList=mCouponList;
            mMyCouponChildAdapter.setNewData(mList);
            mMyCouponChildAdapter.notifyDataSetChanged();
        }
    }
}
