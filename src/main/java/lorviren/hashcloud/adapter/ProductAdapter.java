/*
 * Binds ProductRes.ProductInfo entries into item_product rows of the product list, using
 * RecyclerLoadMoreViewProduct as the paging footer. Each row shows a title built from a string
 * resource, the description, unit price and per-unit power, the power still for sale, and a
 * progress bar of units taken. The available count is restNum minus lockNum. It drives the
 * remaining text, the progress bar and the buy button, which reads sold out, waiting to run or buy
 * now. Tapping a row opens the product detail route with the product id passed as a string.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.ProductRes;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.view.RecyclerLoadMoreViewProduct;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 产品列表
 */
public class ProductAdapter extends BaseQuickAdapter<ProductRes.ProductInfo, ProductAdapter.ViewHolder> {

    private Context mContext;

    public ProductAdapter(Context context) {
        super(R.layout.item_product);
        mContext = context;
        setLoadMoreView(new RecyclerLoadMoreViewProduct());
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ProductRes.ProductInfo item) {
        if (viewHolder == null || item == null) {
            return;
        }
        //主标题
        viewHolder.tv_title.setText(String.format(mContext.getResources().getString(R.string.product_title_text), item.getName(), String.valueOf(item.getComputePowerTotal())));

        viewHolder.tv_desc.setText(item.getIntroduction());
        //价格
        viewHolder.tv_money.setText("\u00A5" + FormatUtil.formatToSepara(item.getSalePriceUnit()));
        //算力
        viewHolder.tv_speed.setText(item.getComputePower() + item.getUnit());
        //剩余
        viewHolder.tv_left.setText(String.format(mContext.getResources().getString(R.string.product_left_text), String.valueOf((item.getRestNum() - item.getLockNum()) * item.getComputePower())));

        //数量进度
        viewHolder.progressBar.setMax(item.getNum());
        // Progress counts units no longer available, so locked units count as taken. With num 100,
        // restNum 30 and lockNum 10, max is 100 and progress is 100 - (30 - 10) = 80. The
        // remaining text above then shows 20 times computePower, for example 20 × 5 = 100.
        viewHolder.progressBar.setProgress(item.getNum() - (item.getRestNum() - item.getLockNum()));

        //标签
        if (TextUtils.isEmpty(item.getLabel())) {
            viewHolder.tv_label.setVisibility(View.GONE);
        } else {
            viewHolder.tv_label.setVisibility(View.VISIBLE);
            viewHolder.tv_label.setText(item.getLabel());
        }
        //购买按钮
        if (item.getRestNum() - item.getLockNum() == 0) {
            // Reached only when no units are free; the sold-out button uses color9 text on the
            // color14 background.
            viewHolder.tv_buy.setText("已售罄");
            viewHolder.tv_buy.setTextColor(mContext.getResources().getColor(R.color.color9));
            viewHolder.tv_buy.setBackgroundResource(R.drawable.color14_radius16_bg);

            // The locked note appears only when some of the unavailable units are held as locked
            // rather than sold.
            if (item.getLockNum() > 0) {
                viewHolder.tv_locked.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_locked.setVisibility(View.GONE);
            }

        } else {
            viewHolder.tv_locked.setVisibility(View.GONE);
            // startRunTime is a string of epoch milliseconds. A start still ahead of the device
            // clock labels the button 待运行 (waiting to run) instead of 立即购买 (buy now), and each
            // label gets its own background.
            if (Long.parseLong(item.getStartRunTime()) > System.currentTimeMillis()) {
                viewHolder.tv_buy.setText("待运行");
                viewHolder.tv_buy.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tv_buy.setBackgroundResource(R.drawable.color7_radius16_bg);
            } else {
                viewHolder.tv_buy.setText("立即购买");
                viewHolder.tv_buy.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tv_buy.setBackgroundResource(R.drawable.color10_radius16_bg);
            }
        }

        // The listener is set on every row, sold-out ones included, so the detail screen opens
        // whatever the stock.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/product_detail").withString("product_id", String.valueOf(item.getId())).navigation();
            }
        });
    }


    /**
     * Caches the row views found once at inflation, so each bind only writes text, visibility and
     * progress.
     */
    public class ViewHolder extends BaseViewHolder {

        TextView tv_title;
        TextView tv_label;
        TextView tv_time_left;
        TextView tv_desc;
        TextView tv_buy;
        TextView tv_money;
        TextView tv_speed;
        TextView tv_left;
        TextView tv_locked;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_time_left = itemView.findViewById(R.id.tv_time_left);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_buy = itemView.findViewById(R.id.tv_buy);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_speed = itemView.findViewById(R.id.tv_speed);
            tv_left = itemView.findViewById(R.id.tv_left);
            tv_locked = itemView.findViewById(R.id.tv_locked);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
