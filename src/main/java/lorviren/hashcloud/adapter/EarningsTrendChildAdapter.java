/*
 * Binds ComputerCenterDetailRes.UserExampleVO records into item_earnings_trend_child rows, with
 * RecyclerLoadMoreView as the paging footer. A type string set through setType picks one of two
 * row modes inside convert. The status mode hides the code and shows a text status. The code mode
 * shows the item code and opens the earnings trend detail screen on tap. Both modes then fill in
 * the hashrate with a "T" suffix and the income to eight decimals with a "BTC" suffix.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.ComputerCenterDetailRes;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.view.RecyclerLoadMoreView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EarningsTrendChildAdapter extends BaseQuickAdapter<ComputerCenterDetailRes.UserExampleVO, EarningsTrendChildAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read on every bind; a null or empty value falls through to the code mode.
     */
    private String mType;

    public EarningsTrendChildAdapter(Context context) {
        super(R.layout.item_earnings_trend_child);
        mContext = context;
        setLoadMoreView(new RecyclerLoadMoreView());
    }

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep their mode until they are
     * bound again; set it before data is loaded.
     */
    public void setType(String type) {
        mType = type;
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_earnings_trend_child, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ComputerCenterDetailRes.UserExampleVO item) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.tv_name.setText(item.getProductName());
        // Only the last character of the type is checked, so both "5" and "15" choose the status
        // mode.
        if (!TextUtils.isEmpty(mType) && mType.endsWith("5")) {
            viewHolder.tv_no.setVisibility(View.GONE);
            viewHolder.tv_status.setVisibility(View.VISIBLE);
            switch (item.getStatus()) {
                // 0：运行中 1：转让中 2：已转让 3：已结束
                case 0:
                    // startRunTime must be a numeric string of epoch milliseconds. A start still
                    // ahead of the device clock shows 待运行 (waiting to run) instead of 运行中
                    // (running); for example, a start 2000 ms after the current time gives 待运行.
                    if (Long.parseLong(item.getStartRunTime()) > System.currentTimeMillis()) {
                        viewHolder.tv_status.setText("待运行");
                    } else {
                        viewHolder.tv_status.setText("运行中");
                    }
                    break;
                case 1:
                    viewHolder.tv_status.setText("转让中");
                    break;
                case 2:
                    viewHolder.tv_status.setText("已转让");
                    break;
                case 3:
                    viewHolder.tv_status.setText("已结束");
                    break;
                default:
                    break;
            }
        } else {
            viewHolder.tv_no.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setVisibility(View.GONE);
            viewHolder.tv_no.setText("编号: " + item.getCode());
            // The tap passes this row's ptEpId as computer_center_id to the detail route.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/activity/earnings_trend_detail").withInt("computer_center_id", item.getPtEpId()).navigation();
                }
            });
        }

        // The hashrate is shown as-is with a "T" suffix, while the income goes through
        // FormatUtil.formatDecimalsEight before "BTC" is appended.
        viewHolder.tv_computer_energy.setText(item.getHashrate() + "T");
        viewHolder.tv_income.setText(FormatUtil.formatDecimalsEight(item.getIncome()) + "BTC");
    }

    public class ViewHolder extends BaseViewHolder {

        private TextView tv_name;
        private TextView tv_no;
        private TextView tv_computer_energy;
        private TextView tv_income;
        private TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_computer_energy = itemView.findViewById(R.id.tv_computer_energy);
            tv_income = itemView.findViewById(R.id.tv_income);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
