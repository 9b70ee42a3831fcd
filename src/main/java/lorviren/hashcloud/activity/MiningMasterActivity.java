/*
 * Mining-master reward records, page by page through MiningMasterPresenter and MasterAdapter,
 * with pull-to-refresh and load-more as AdviceActivity has them.
 */
package lorviren.hashcloud.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorviren.hashcloud.Interface.GetMiningMasterListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.MasterAdapter;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.MasterListRes;
import lorviren.hashcloud.presenter.MiningMasterPresenter;
import lorviren.hashcloud.utils.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

@Route(path = "/activity/mining_master")
public class MiningMasterActivity extends BaseActivity implements GetMiningMasterListListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private MiningMasterPresenter mMiningMasterPresenter;
    /**
     * Owns the shown rows: they are replaced when page 1 arrives and appended for later pages.
     */
    private MasterAdapter mMasterAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mining_master;
    }

    @Override
    protected void initVariables() {
        mMiningMasterPresenter = new MiningMasterPresenter();
        mMasterAdapter = new MasterAdapter(this);
        // mRecyclerView and mRefreshLayout are used here, so the views must already be bound when
        // initVariables runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMasterAdapter);
        mMasterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false, while pull-to-refresh (through loadData) passes true.
                // Both answers arrive in onGetMiningMasterList, which chooses replace or append
                // from the presenter's current page.
                mMiningMasterPresenter.getMasterList(false, MiningMasterActivity.this);
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The refresh spinner scales in and travels from the top edge down to 150 dp.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(this, 150));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the top of the first visible child. For example, -40 means that row is
                // partly scrolled off, which disables pull-to-refresh so a downward drag scrolls
                // the list instead. An empty list counts as 0 and keeps refresh enabled.
                int top = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                mRefreshLayout.setEnabled(top >= 0);
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        mMiningMasterPresenter.getMasterList(true, this);
    }

    @OnClick({R.id.iv_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onGetMiningMasterList(List<MasterListRes.MasterListInfo> list) {
        if (list == null || list.size() == 0) {
            // A null or empty page stops further load-more requests; false keeps the end footer
            // shown rather than hiding it.
            mMasterAdapter.loadMoreEnd(false);
            return;
        }
        mMasterAdapter.loadMoreComplete();
        // Page 1 replaces the rows, so after a refresh three loaded pages collapse to the new
        // first page. Any later page is appended.
        if (mMiningMasterPresenter.getCurrentPageNo() == 1) {
            mMasterAdapter.setNewData(list);
        } else {
            mMasterAdapter.addData(list);
        }
        mMasterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Clears the pull spinner after every request, including load-more requests where it was
        // never shown.
        mRefreshLayout.setRefreshing(false);
    }
}
