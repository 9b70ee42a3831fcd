/*
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView: the load-more footer. Subclasses give the
 * footer layout and the ids of its loading, fail and end parts; the adapter sets the status.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public void convert(BaseViewHolder holder) {
        // At STATUS_DEFAULT this stub shows the loading part, unlike the library's LoadMoreView,
        // which hides all three parts in that status.
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_DEFAULT || mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(getLoadFailViewId());
    }

    private void show(BaseViewHolder holder, int id, boolean visible) {
        holder.getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
