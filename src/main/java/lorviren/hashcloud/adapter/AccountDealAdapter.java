/*
 * Binds capital-flow records into rows of a load-more list, each showing date, time, a label for
 * the record type, the remark and a signed amount. The host must call setmAccountType before rows
 * are bound, because convert reads that value to choose between a two-decimal currency amount and
 * an eight-decimal BTC amount. BaseQuickAdapter calls onCreateDefViewHolder to build the custom
 * row holder and convert to fill it for each visible item.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.CapitalFlowListRes;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.view.RecyclerLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AccountDealAdapter extends BaseQuickAdapter<CapitalFlowListRes.BankCardListInfo, AccountDealAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Account kind set by the host; "1" selects the currency format in convert, and any other
     * value selects the BTC format.
     */
    private String mAccountType;

    public AccountDealAdapter(Context context) {
        super(R.layout.item_account_deal);
        mContext = context;
        // RecyclerLoadMoreView supplies the footer shown while further pages load.
        setLoadMoreView(new RecyclerLoadMoreView());
    }

    public void setmAccountType(String mAccountType) {
        this.mAccountType = mAccountType;
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout given to super so that BaseQuickAdapter creates this adapter's
        // own ViewHolder, whose views are looked up once.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_account_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder helper, CapitalFlowListRes.BankCardListInfo item) {
        if (helper == null || item == null) return;

        // createTime is parsed as a long for each formatter call, so it must hold a decimal number
        // string.
        String month = FormatUtil.formatMonthAndDay(Long.parseLong(item.getCreateTime()));
        String time = FormatUtil.formatHourAndMinute(Long.parseLong(item.getCreateTime()));


        helper.tv_date.setText(month);
        helper.tv_time.setText(time);

        String typeTxt = "";
        // Type codes 0 to 7 each map to a fixed label; any other code leaves the label empty.
        switch (item.getType()) {
            case 0:

                typeTxt = "充值";
                break;
            case 1:

                typeTxt = "提现";
                break;
            case 2:

                typeTxt = "购买算力";
                break;
            case 3:

                typeTxt = "转让收入";
                break;
            case 4:

                typeTxt = "收益分配";
                break;
            case 5:

                typeTxt = "提现手续费";
                break;
            case 6:

                typeTxt = "转让手续费";
                break;

            case 7:
                typeTxt = "用户购买产品";
                break;
        }

        helper.tv_type.setText(typeTxt);

        helper.tv_content.setText(item.getRemark());


        // Positive amounts get color5, while zero and negative amounts get color11.
        if (item.getFee() > 0) {
            helper.tv_money.setTextColor(mContext.getResources().getColor(R.color.color5));
        } else {
            helper.tv_money.setTextColor(mContext.getResources().getColor(R.color.color11));
        }

        // The currency branch formats the absolute value to two decimals and adds the sign itself,
        // e.g. a fee of -12.5 gives "-¥" before the formatted 12.5, and a fee of 0 also takes the
        // minus prefix.
        if (mAccountType.equals("1")) {
            double originFee=item.getFee();

            String moneyText = FormatUtil.formatDecimalsTwo(Math.abs(item.getFee()));
            String fee="";
            if (originFee<=0){
                fee="-¥"+moneyText;
            }else {
                fee="+¥"+moneyText;
            }

            helper.tv_money.setText(fee);
        }else {
            // The BTC branch adds "+" only for positive fees; for zero or negative fees the
            // formatter's output is shown unchanged before the " BTC" suffix.
            if (item.getFee()>0){
                String moneyText = FormatUtil.formatDecimalsEight(item.getFee());
                moneyText="+"+moneyText +" BTC";
                helper.tv_money.setText(moneyText);
            }else {
                String moneyText = FormatUtil.formatDecimalsEight(item.getFee());
                moneyText = moneyText+ " BTC";
                helper.tv_money.setText(moneyText);
            }

        }

        // Both branches set visibility because a recycled holder keeps the state of the row it
        // last showed.
        if (item.getHideCutLine()){
            helper.view_line.setVisibility(View.GONE);
        }else {
            helper.view_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder that resolves the row's views once at creation, so convert reaches them as fields
     * instead of searching the view tree on every bind.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tv_date,tv_time,tv_type,tv_content,tv_money;
        private View view_line;

        public ViewHolder(View v) {
            super(v);
            initView(v);
        }

        private void initView(View v) {
            view_line = v.findViewById(R.id.view_line);
            tv_date = v.findViewById(R.id.tv_date);
            tv_time = v.findViewById(R.id.tv_time);
            tv_type = v.findViewById(R.id.tv_type);
            tv_content = v.findViewById(R.id.tv_content);
            tv_money = v.findViewById(R.id.tv_money);
        }
    }

}
