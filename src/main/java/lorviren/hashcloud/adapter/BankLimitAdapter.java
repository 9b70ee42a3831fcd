/*
 * Shows per-bank limits in a load-more list: the bank name, the per-transaction limit and the
 * daily limit, each as text. The row's divider line is hidden for the entry flagged as first and
 * shown for all others.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.data.BankLimitData;
import lorviren.hashcloud.view.RecyclerLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BankLimitAdapter extends BaseQuickAdapter<BankLimitData, BankLimitAdapter.ViewHolder> {

    private Context mContext;

    public BankLimitAdapter(Context context) {
        super(R.layout.item_bank_limit);
        mContext = context;
        setLoadMoreView(new RecyclerLoadMoreView());
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout given to super so the adapter's own ViewHolder, with its views
        // resolved once, is used for every row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_limit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder helper, BankLimitData item) {
        if (helper == null || item == null) return;

        // Both branches set visibility because a recycled holder keeps the divider state of the
        // row it showed before.
        if (item.getFirst()){
            helper.view_line.setVisibility(View.GONE);
        }else {
            helper.view_line.setVisibility(View.VISIBLE);
        }

        helper.tv_bank_name.setText(item.getName());
        helper.tv_limit_every.setText(item.getSingleNum());
        helper.tv_limit_day.setText(item.getDayNum());
    }

    /**
     * Holder that finds the divider and the three text views once when the row is created.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tv_bank_name,tv_limit_every,tv_limit_day;
        private View view_line;
        public ViewHolder(View v) {
            super(v);
            initView(v);
        }

        private void initView(View v) {
            view_line = v.findViewById(R.id.view_line);
            tv_bank_name = v.findViewById(R.id.tv_bank_name);
            tv_limit_every = v.findViewById(R.id.tv_limit_every);
            tv_limit_day = v.findViewById(R.id.tv_limit_day);
        }
    }

}
