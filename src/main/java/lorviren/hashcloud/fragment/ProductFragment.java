/*
 * Shows a paged product list under a header of network figures. loadData asks ProductPresenter for
 * the first page and for the header together. The presenter answers through onGetProductList,
 * onGetDataSuccess and onRequestComplete, which fill the adapter, fill the header text views and
 * stop the refresh spinner. Scrolling to the end of the list requests more items through the
 * adapter's load-more listener. Pull-to-refresh is allowed only while the app bar is fully
 * expanded, as tracked in mState.
 */
package lorviren.hashcloud.fragment;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.AppBarStateChangeListener;
import lorviren.hashcloud.Interface.ProductHeadDataListener;
import lorviren.hashcloud.Interface.ProductListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.ProductAdapter;
import lorviren.hashcloud.net.data.response.ProductHeadRes;
import lorviren.hashcloud.net.data.response.ProductRes;
import lorviren.hashcloud.presenter.ProductPresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ScreenUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 *
 * @FileName: lorviren.hashcloud.fragment.ProductFragment.java
 * @Description: 产品列表
 */
public class ProductFragment extends BaseFragment implements ProductHeadDataListener, ProductListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.tv_calculate)
    TextView mCalculateTxt;
    @BindView(R.id.tv_hash_unit)
    TextView mHashUnitTxt;
    @BindView(R.id.tv_day)
    TextView mDayTxt;
    @BindView(R.id.tv_hour)
    TextView mHourTxt;
    @BindView(R.id.tv_difficulty)
    TextView mDifficultyTxt;
    @BindView(R.id.tv_difficulty_unit)
    TextView mDifficultyUnitTxt;
    @BindView(R.id.tv_every_btc)
    TextView mEveryBtcTxt;
    @BindView(R.id.tv_current_price)
    TextView mCurrentPriceTxt;
    private Activity mContext;
    /**
     * Last app bar state reported by the offset listener; it is null until the first report, which
     * the scroll listener treats as not expanded.
     */
    private AppBarStateChangeListener.State mState;
    private ProductPresenter mProductPresenter;
    private ProductAdapter mProductAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initVariables() {
        mContext = getActivity();
        mProductPresenter = new ProductPresenter();
        mProductAdapter = new ProductAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mProductAdapter);

        mProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Unlike loadData, this passes false as the third argument; setProductData appends
                // the result only when getCurrentPageNo() is not 1.
                mProductPresenter.getProduct(ProductPresenter.PAGESIZE, "0", false, ProductFragment.this);

            }
        },mRecyclerView);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Lets the refresh spinner scale in and travel from the top edge down to 150 dp, converted
        // to pixels for the current screen density.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(mContext, 150));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Re-applies the app bar rule on every scroll, so a refresh cannot start while the
                // header is partly collapsed.
                if (mState == AppBarStateChangeListener.State.EXPANDED) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Stored so the scroll listener can apply the same rule later.
                mState = state;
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
        mProductPresenter.getProduct(ProductPresenter.PAGESIZE, "0", true, this);
        mProductPresenter.getProductHead(this);
    }

    private void setProductData(List<ProductRes.ProductInfo> productInfoList) {
        // A null or empty page marks loading as ended through loadMoreEnd(false); an empty page 1
        // also empties the list, and a failed request (null) or a later page leaves it unchanged.
        if (productInfoList == null || productInfoList.size() == 0) {
            if (productInfoList != null && mProductPresenter.getCurrentPageNo() == 1) mProductAdapter.setNewData(productInfoList);
            mProductAdapter.loadMoreEnd(false);
            return;
        }

        mProductAdapter.loadMoreComplete();
        // Page 1 replaces the list, so a refresh drops the old items; any later page is appended
        // to what is already shown.
        if (mProductPresenter.getCurrentPageNo() == 1) {
            mProductAdapter.setNewData(productInfoList);
        } else {
            mProductAdapter.addData(productInfoList);
        }
        mProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onGetDataSuccess(ProductHeadRes.ProductHeadData productHeadData) {
        setHeadData(productHeadData);
    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Stops the spinner whenever the presenter reports a finished request, whatever
        // requestCode it carries.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetProductList(List<ProductRes.ProductInfo> productInfoList) {
        setProductData(productInfoList);
    }

    private void setHeadData(ProductHeadRes.ProductHeadData productHeadData){
        mCalculateTxt.setText(FormatUtil.formatDecimalsTwo(productHeadData.getNetworkHashrate()));
        mHashUnitTxt.setText(productHeadData.getHashUnit());

        String time = productHeadData.getDiffAdjRemainTimeNoDays();
        // Splits a day count at the decimal point. For example, "3.5" sends "3" to the day view,
        // and ".5" parses to 0.5, which times 24 gives 12.0 hours, formatted as an integer.
        int index = time.indexOf(".");
        if(index != -1){
            mDayTxt.setText(time.substring(0, index));
            double hour = Double.parseDouble(time.substring(index, time.length())) * 24.0;
            mHourTxt.setText(FormatUtil.formatToInteger(hour));
        }else{
            // With no fraction there are no hours left over.
            mDayTxt.setText(time);
            mHourTxt.setText(FormatUtil.formatToInteger(0));
        }

        mDifficultyTxt.setText(FormatUtil.formatToInteger(productHeadData.getDifficulty()));
        mDifficultyUnitTxt.setText(productHeadData.getDifficultyUnit());

        mEveryBtcTxt.setText(FormatUtil.formatDecimalsEight(productHeadData.getProfitPer_T()));
        // The RMB profit is shown with a leading "=" next to the eight-decimal BTC profit.
        mCurrentPriceTxt.setText("=" + FormatUtil.formatDecimalsTwo(productHeadData.getProfitPer_T_RMB()));
    }
}
