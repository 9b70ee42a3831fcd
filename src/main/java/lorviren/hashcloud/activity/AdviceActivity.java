/*
 * Shows the user's feedback questions in a paged list, with pull-to-refresh and a button to file a
 * new one. loadData and the refresh gesture call getFeedbackList with true, and reaching the
 * list's end calls it with false. Both results arrive in onGetFeedbackList, which replaces or
 * appends rows based on the presenter's current page number. An EventBus subscription, registered
 * in initVariables and removed in onDestroy, reloads the list when "add_feedback_success" is
 * posted.
 */
package lorviren.hashcloud.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorviren.hashcloud.Interface.GetFeedbackListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.AdviceAdapter;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.FeedbackListRes;
import lorviren.hashcloud.presenter.FeedbackPresenter;
import lorviren.hashcloud.utils.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问题反馈(问题列表)
 */
@Route(path = "/activity/advice")
public class AdviceActivity extends BaseActivity implements GetFeedbackListListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private FeedbackPresenter mFeedbackPresenter;
    private AdviceAdapter mAdviceAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initVariables() {
        mFeedbackPresenter = new FeedbackPresenter();
        mAdviceAdapter = new AdviceAdapter(this);
        // Pairs with the unregister in onDestroy; without it, string events never reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdviceAdapter);
        mAdviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mRecyclerView);
        // Paging requests pass false to getFeedbackList, while loadData passes true.
        mAdviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mFeedbackPresenter.getFeedbackList(false, AdviceActivity.this);
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The spinner scales while pulled and settles 150 dp below the top.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(this, 150));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first visible row's top edge is at or
                // below the list's top; an empty list counts as top 0. Example: a first row
                // scrolled 40 px up gives top -40, so refresh is disabled.
                int top = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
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
        mFeedbackPresenter.getFeedbackList(true, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit_question})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_submit_question:
                // Opens the submit-question screen by its route path.
                ARouter.getInstance().build("/activity/submit_question").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread; any string other than "add_feedback_success" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String action) {
        if (action.equals("add_feedback_success")) {
            loadData();
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onGetFeedbackList(List<FeedbackListRes.FeedbackListInfo> list) {
        // An empty or null result stops further paging and returns before any rows change. After a
        // refresh, the old rows therefore stay on screen.
        if (list == null || list.size() == 0) {
            mAdviceAdapter.loadMoreEnd(false);
            return;
        }
        mAdviceAdapter.loadMoreComplete();
        // Page 1 replaces the rows and later pages are appended.
        if (mFeedbackPresenter.getCurrentPageNo() == 1) {
            mAdviceAdapter.setNewData(list);
        } else {
            mAdviceAdapter.addData(list);
        }
        mAdviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Stops the refresh spinner after any request, whatever its requestCode.
        mRefreshLayout.setRefreshing(false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
