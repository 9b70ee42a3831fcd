/*
 * Load-more footer of the app's RecyclerView lists: a spinner while the next page loads, a
 * tap-to-retry line when it failed and an end line when there are no more pages.
 */
package lorviren.hashcloud.view;

import lorviren.hashcloud.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class RecyclerLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.hlp_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.hlp_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.hlp_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.hlp_load_more_end;
    }
}
