/*
 * Lists order records from OrderDetailRes in item_order_center rows with product name, total
 * price, duration, creation time and a status label. convert maps the numeric status to Chinese
 * text and colors unpaid orders differently from the rest. Tapping a row opens the order detail
 * route with the order id.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.OrderDetailRes;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.view.RecyclerLoadMoreView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderCenterAdapter extends BaseQuickAdapter<OrderDetailRes.Order, OrderCenterAdapter.ViewHolder> {

    private Context mContext;

    public OrderCenterAdapter(Context context) {
        super(R.layout.item_order_center);
        mContext = context;
        setLoadMoreView(new RecyclerLoadMoreView());
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_center, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void convert(ViewHolder viewHolder, OrderDetailRes.Order item) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.tv_title.setText(item.getProductName());
        viewHolder.tv_price.setText("\u00A5" + FormatUtil.formatDecimalsTwo(item.getPriceTotal()));
        // A time of 0 is shown as 永久 (permanent); any other value is shown as that number of days,
        // so 30 becomes "30天".
        if (item.getTime() == 0) {
            viewHolder.tv_type.setText("永久");
        } else {
            viewHolder.tv_type.setText(item.getTime() + "天");
        }
        // createTime must be a numeric string of epoch milliseconds; parseLong throws
        // NumberFormatException otherwise.
        viewHolder.tv_time.setText(FormatUtil.formatToOffice(Long.parseLong(item.getCreateTime())));
        // Starts empty, so a status code outside 0 to 5 shows as blank text.
        String status = "";
        switch (item.getStatus()) {
            // 支付状态 0待支付 1已支付 2已取消 3待成交 4部分成交 5全部成交
            case 0:
                status = "待支付";
                break;
            case 1:
                status = "已支付";
                break;
            case 2:
                status = "已取消";
                break;
            case 3:
                status = "待成交";
                break;
            case 4:
                status = "部分成交";
                break;
            case 5:
                status = "全部成交";
                break;
            default:
                break;
        }
        // Only status 0 (awaiting payment) gets color11; every other code, including unknown ones,
        // uses color5.
        if (item.getStatus() == 0) {
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color11));
        } else {
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color5));
        }
        viewHolder.tv_status.setText(status);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/order_detail").withInt("order_id", item.getId()).navigation();
            }
        });
    }

    /**
     * Caches the row views found once when the row is inflated, so convert does no lookups per
     * bind.
     */
    public class ViewHolder extends BaseViewHolder {

        private SimpleDraweeView iv_icon;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_type;
        private TextView tv_time;
        private TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
