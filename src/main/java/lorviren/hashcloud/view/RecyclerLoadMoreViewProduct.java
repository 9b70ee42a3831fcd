/*
 * Load-more footer of the product list: like RecyclerLoadMoreView, on the product list's grey
 * background and with its own end line.
 */
package lorviren.hashcloud.view;

import lorviren.hashcloud.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class RecyclerLoadMoreViewProduct extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.hlp_view_load_more_product;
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
