/*
 * Sets up a multi-type load-more list for console rows, where items of type 0 use one row layout
 * and items of type 1 another, and the list starts with no data.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.view.View;

import lorviren.hashcloud.R;
import lorviren.hashcloud.data.TestData;
import lorviren.hashcloud.view.RecyclerLoadMoreView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConsoleAdapter extends BaseMultiItemQuickAdapter<TestData, ConsoleAdapter.ViewHolder> {

    private Context mContext;

    public ConsoleAdapter(Context context) {
        // BaseQuickAdapter treats a null list as empty, so data has to be supplied after
        // construction.
        super(null);
        mContext = context;
        // addItemType pairs each multi-item type value with the layout inflated for rows of that
        // type.
        addItemType(0, R.layout.item_console_suanli);
        addItemType(1, R.layout.item_console_earnings);
        setLoadMoreView(new RecyclerLoadMoreView());
    }


    @Override
    protected void convert(ViewHolder helper, TestData item) {
        switch (item.getType()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
