/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView adapter over a data
 * list with one item layout, convert(holder, item) per row, and a load-more footer (LoadMoreView) that
 * asks the RequestLoadMoreListener for the next page when it is shown.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int LOADING_VIEW = 0x00000222;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected int mLayoutResId;
    protected List<T> mData;
    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadEndGone;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
    }

    public void setNewData(List<T> data) {
        // Copies the given list, unlike the library, which keeps the caller's list itself as its
        // data, so later changes to that list do not show here.
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        if (mLoadMoreView != null) mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        // Adding data also resets the footer to its default status (unless it has ended), which
        // the library's addData does not do.
        mData.addAll(data);
        setStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public List<T> getData() {
        return mData;
    }

    /** The page request is over; if no page came in while the footer was loading, it shows its fail part. */
    public void loadMoreComplete() {
        // Sets the footer to its fail status if it is still loading, unlike the library, where
        // loadMoreComplete returns the footer to its default status.
        if (mLoadMoreView != null && mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_LOADING) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        }
        notifyDataSetChanged();
    }

    /** No more pages: no further requests; gone == false keeps the end footer visible. */
    public void loadMoreEnd(boolean gone) {
        mLoadEndGone = gone;
        if (mLoadMoreView != null) mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        notifyDataSetChanged();
    }

    /** The page request failed: the footer shows its fail part, a tap on it asks again. */
    public void loadMoreFail() {
        setStatus(LoadMoreView.STATUS_FAIL);
    }

    private void setStatus(int status) {
        if (mLoadMoreView != null && mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_END) {
            mLoadMoreView.setLoadMoreStatus(status);
        }
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return mLoadMoreView != null && mRequestLoadMoreListener != null && !mData.isEmpty()
                && !(mLoadEndGone && mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END);
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? LOADING_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) return new BaseViewHolder(mLoadMoreView.createView(parent));
        return onCreateDefViewHolder(parent, viewType);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert((K) holder, mData.get(position));
            return;
        }
        mLoadMoreView.convert(holder);
        mLoadMoreView.getLoadFailView(holder).setOnClickListener(v -> {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemChanged(mData.size());
        });
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            if (mRecyclerView != null) {
                mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }
}
