/*
 * Shows one category of messages in a list with pull-to-refresh, loading more on scroll, and swipe
 * actions on each row to mark it read or delete it. The category comes from the "message_type"
 * argument read in onAttach. initVariables builds the adapter over the shared mList and wires up
 * the list, and loadData starts the first fetch. Requests go through MessagePresenter. It reports
 * back through onGetMessageListSuccess, which appends rows in setData, and through
 * onRequestComplete, which resets the spinner and footer. The isLoading flag is shared by refresh,
 * scroll paging and the end-of-data case, and it decides whether scrolling to the bottom may send
 * another request.
 */
package lorviren.hashcloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import lorviren.hashcloud.Interface.GetMessageListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.MessageActivity;
import lorviren.hashcloud.adapter.MessageAdapter;
import lorviren.hashcloud.net.data.response.MessageListRes;
import lorviren.hashcloud.presenter.MessagePresenter;
import lorviren.hashcloud.utils.ScreenUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class MessageChildFragment extends BaseFragment implements GetMessageListListener, AbsListView.OnScrollListener {

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    SwipeMenuListView mListView;
    @BindView(R.id.no_data_layout)
    View mNoDataLayout;

    private Context mContext;
    private MessagePresenter mMessagePresenter;
    /**
     * Message category, 0 when no arguments were given. It is sent to the presenter as a string.
     */
    private int mType;
    /**
     * Footer shown while a request is in flight; mEndView replaces it once the server reports no
     * more data.
     */
    private View mLoadMoreView;
    private View mEndView;
    private MessageAdapter mMessageAdapter;
    /**
     * Shared with the adapter by reference. It is cleared on refresh and appended to on each
     * success, so the row positions that listeners receive index into it directly.
     */
    private List<MessageListRes.BaseEntityInfo> mList = new ArrayList<>();
    private int visibleLastIndex = 0;
    private int visibleItemCount;
    /**
     * True while a request is pending and also after the end of data is reached; in both cases
     * onScroll sends no further page request.
     */
    private Boolean isLoading = false;   //加载更多

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_child;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initVariables() {
        mContext = getActivity();
        mMessagePresenter = new MessagePresenter();

        // Both footers are inflated once with no parent, so the same views can be added and
        // removed as footers repeatedly.
        mLoadMoreView = getLayoutInflater().inflate(R.layout.list_load_more_layout, null);
        mEndView = getLayoutInflater().inflate(R.layout.list_load_end_layout, null);

        mMessageAdapter = new MessageAdapter(mContext);
        mMessageAdapter.setmList(mList);
        mListView.setAdapter(mMessageAdapter);

        initListView();

        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The refresh spinner scales in as it appears and comes to rest 60dp below the top.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(mContext, 60));
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    private void refreshData() {
        // Passes true here, whereas the paging requests in onScroll pass false.
        mMessagePresenter.getMessageList(String.valueOf(mType), this, true);
        setLoadingStatus(true);
        // setData appends with addAll, so emptying the list here keeps a refresh from stacking new
        // rows on top of old ones; the list is told at once, as it lays out from the adapter's count.
        mList.clear();
        mMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before the fragment's view callbacks, so mType is set before the requests
        // that use it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("message_type");
        }
    }

    private void initListView() {
        //添加左滑按钮
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext.getApplicationContext());
                // Widths are given in dp and converted to pixels. This item becomes index 0 and
                // the delete item index 1, which is the order the switch in onMenuItemClick relies
                // on.
                openItem.setBackground(R.mipmap.message_setting_btn);
                // set item width
                openItem.setWidth(ScreenUtils.dip2px(mContext, 65));
                // add to menu
                menu.addMenuItem(openItem);
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext.getApplicationContext());
                deleteItem.setBackground(R.mipmap.message_delete_btn);
                // set item width
                deleteItem.setWidth(ScreenUtils.dip2px(mContext, 60));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        mListView.setMenuCreator(creator);

        //左滑Item点击监听
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        //标记已读
                        MessageListRes.BaseEntityInfo entityInfo = mList.get(position);
                        if (entityInfo != null) {
                            mMessagePresenter.messageDeal(String.valueOf(entityInfo.getId()), "1");
                            entityInfo.setStatus(1);
                            mMessageAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        //删除
                        MessageListRes.BaseEntityInfo removedInfo = mList.remove(position);
                        mMessageAdapter.notifyDataSetChanged();
                        //访问接口
                        if (removedInfo != null) {
                            mMessagePresenter.messageDeal(String.valueOf(removedInfo.getId()), "2");
                        }
                        break;
                }
                return false;
            }
        });

        //条目点击监听
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // Without this check, a tap on the footer row (position mList.size()) would index
                // past the list.
                if (i < mList.size()) {
                    MessageListRes.BaseEntityInfo entityInfo = mList.get(i);
                    if (entityInfo != null) {
                        // Opens the detail screen by route, then marks the message read in the
                        // same way as the swipe action.
                        ARouter.getInstance().build("/activity/message_detail")
                                .withInt("message_id", entityInfo.getId())
                                .navigation();
                        mMessagePresenter.messageDeal(String.valueOf(entityInfo.getId()), "1");
                        entityInfo.setStatus(1);
                        mMessageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onGetMessageListSuccess(MessageListRes.MessageListData data) {
        setData(data);
    }

    @Override
    public void onRequestComplete(int requestCode) {
        // The spinner is stopped whatever the outcome.
        mRefreshLayout.setRefreshing(false);
        // 405: 没有更多数据
        if (requestCode == 405) {
            // isLoading is set directly rather than through setLoadingStatus, so the load-more
            // footer stays attached and paging stays blocked. The end footer is added only when no
            // footer is present.
            isLoading = true;
            if (mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(mEndView);
            }
        } else {
            setLoadingStatus(false);
        }
    }

    private void setData(MessageListRes.MessageListData data) {
        if (data == null) {
            // With no data the scroll listener is detached, so paging stops until a later success
            // attaches it again.
            mListView.setOnScrollListener(null);
            return;
        }
        mListView.setOnScrollListener(this);
        int activityMessageCount = data.getActivityMessageCount();

        int systemMessageCount = data.getSystemMessageCount();

        FragmentActivity activity = getActivity();
        if (activity instanceof MessageActivity) {
            //活动消息
            if (activityMessageCount > 0) {
                ((MessageActivity)activity).showDot(1);
            } else {
                ((MessageActivity)activity).hideDot(1);
            }
            //系统消息
            if (systemMessageCount > 0) {
                ((MessageActivity)activity).showDot(0);
            } else {
                ((MessageActivity)activity).hideDot(0);
            }
        }

        MessageListRes.BaseEntityList baseEntityList = data.getBaseEntityList();
        if (baseEntityList != null) {
            List<MessageListRes.BaseEntityInfo> entityInfoList = baseEntityList.getEntitys();
            // The new page is appended to the current rows, and the adapter is told so the list
            // redraws with them where it stands.
            mList.addAll(entityInfoList);
            mMessageAdapter.notifyDataSetChanged();

            // The empty state depends on the total list size, so an empty later page does not hide
            // rows already shown.
            if (mList.size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                mNoDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * ListView滚动事件监听回调
     *
     * @param view       当前ListView对象
     * @param scrollState ListView滚动状态 (SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING, SCROLL_STATE_IDLE)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * ListView滚动事件监听回调
     *
     * @param view             当前ListView对象
     * @param firstVisibleItem 滚动时第一个可见项Item索引
     * @param visibleItemCount 可见项Item数
     * @param totalItemCount   ListView中总的Item数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // Example: firstVisibleItem 5 and visibleItemCount 6 give visibleLastIndex 10.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

        // 滚动到底部且不在加载中时加载更多
        if ((visibleLastIndex > totalItemCount - 2) && !isLoading) {
            // Any mType other than 1 requests category "0".
            if (mType == 1) {
                mMessagePresenter.getMessageList("1", this, false);
                setLoadingStatus(true);
            } else {
                mMessagePresenter.getMessageList("0", this, false);
                setLoadingStatus(true);
            }
        }

        View firstView = view.getChildAt(firstVisibleItem);
        // Pull-to-refresh is enabled only when the list is scrolled to the very top. When
        // firstVisibleItem is 0, child 0 is the top row. A null child means there are no rows,
        // which also counts as the top, so an empty list can still be refreshed.
        if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
            mRefreshLayout.setEnabled(true);
        } else {
            mRefreshLayout.setEnabled(false);
        }
    }

    private void setLoadingStatus(Boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            // The load-more footer is added only when no footer is present, so it never stacks
            // under the end footer.
            if (mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(mLoadMoreView);
            }
        } else {
            mListView.removeFooterView(mLoadMoreView);
        }
    }

}
