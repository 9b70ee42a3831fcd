/*
 * Load-more footer of the product list: like RecyclerLoadMoreView, on the product list's grey
 * background and with its own end line.
 */
package lorviren.hashcloud.view;

import lorviren.hashcloud.R;

public class RecyclerLoadMoreViewProduct extends RecyclerLoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.hlp_view_load_more_product;
    }
}
