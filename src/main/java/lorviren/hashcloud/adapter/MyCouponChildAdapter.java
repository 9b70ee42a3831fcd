/*
 * Renders the user's coupons from CouponListRes in item_my_coupon_child rows and handles taps on
 * them. convert chooses between an experience-coupon layout (type 2, showing power value, unit and
 * earnings multiplier) and a normal layout (amount and minimum-spend condition). It then fills the
 * shared title, expiry date and applicable product series. One usable flag, shared by all rows and
 * changed through setUsable, sets full opacity with a use label or dimmed rows with a used or
 * expired badge, and decides whether taps act at all. Tapping a usable experience coupon opens its
 * verification route; tapping any other usable coupon posts a to_product_page event and closes the
 * hosting activity.
 */
package lorviren.hashcloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.CouponListRes;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.view.RecyclerLoadMoreView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * show coupon info
 */
public class MyCouponChildAdapter extends BaseQuickAdapter<CouponListRes.CouponListData, MyCouponChildAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Boxed flag, starting true, that applies to every row; it is unboxed when binding and
     * tapping, so it must not be set to null.
     */
    private Boolean usable = true;

    public MyCouponChildAdapter(Context context) {
        super(R.layout.item_my_coupon_child);
        mContext = context;
        setLoadMoreView(new RecyclerLoadMoreView());
    }

    /**
     * Calls notifyDataSetChanged so every row is bound again and redrawn with the new flag
     * straight away.
     */
    public void setUsable(Boolean usable) {
        this.usable = usable;
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_my_coupon_child, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CouponListRes.CouponListData item) {
        if (viewHolder == null || item == null) {
            return;
        }

        // Type 2 is the only value that selects the experience layout; every other type takes the
        // normal layout.
        if (item.getType() == 2) {
            viewHolder.experience_coupon_layout.setVisibility(View.VISIBLE);
            viewHolder.normal_coupon_layout.setVisibility(View.GONE);
            viewHolder.tv_computer_energy.setText(item.getValue());
            viewHolder.tv_unit.setText(item.getValueUnit());
            viewHolder.tv_rate.setText(item.getRate() + "倍收益");
        } else {
            viewHolder.experience_coupon_layout.setVisibility(View.GONE);
            viewHolder.normal_coupon_layout.setVisibility(View.VISIBLE);
            viewHolder.tv_money.setText(item.getValue());
            // The limit value is formatted as an integer and inserted into the
            // coupon_use_condition string resource.
            viewHolder.tv_meet.setText(String.format(mContext.getString(R.string.coupon_use_condition), FormatUtil.formatToInteger(item.getLimitValue())));
        }
        viewHolder.tv_title.setText(item.getName());
        // An empty or null end time clears the text, so a reused row does not keep another
        // coupon's date. Otherwise the value is parsed as epoch milliseconds and shown without the
        // hour.
        if (!TextUtils.isEmpty(item.getEndTime())) {
            viewHolder.tv_limit_time.setText(String.format(mContext.getString(R.string.coupon_limit_time), FormatUtil.formatToOfficeWithoutHour(Long.parseLong(item.getEndTime()))));
        } else {
            viewHolder.tv_limit_time.setText("");
        }
        String productNames = item.getProductNames();
        // Strips one leading comma from the joined product names, so ",A,B" becomes "A,B"; a
        // second leading comma would remain.
        if (productNames.startsWith(",")) {
            productNames = productNames.substring(1, productNames.length());
        }
        viewHolder.tv_suit.setText("适用于" + productNames + "系列");

        setUseOrUnused(viewHolder, usable, item.getStatus());

        // The listener reads the shared usable flag when tapped, not when bound, so a later
        // setUsable call changes what an existing row does.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == 2) {
                    if (!usable) {
                        return;
                    }
                    //验证体验券
                    ARouter.getInstance().build("/activity/verify_experience_order").withInt("coupon_id", item.getCouponId()).withInt("user_coupon_id", item.getId()).navigation();
                } else {
                    if (!usable) {
                        return;
                    }
                    //跳转产品页
                    EventBus.getDefault().post("to_product_page");
                    // Casts the context to Activity, so the adapter must be built with an Activity
                    // context whenever normal coupons can be tapped.
                    AppJumpManager.getAppManager().removeActivity((Activity) mContext);

                }
            }
        });
    }


    /**
     * 显示可用或不可用的券
     *
     * @param isUsable true:可用的券
     * @param status   1:已使用，其他:已过期
     */
    private void setUseOrUnused(ViewHolder viewHolder, Boolean isUsable, int status) {
        // Usable coupons get full opacity and the use label with both badges hidden. Unusable ones
        // are dimmed to half opacity, lose the use label and show exactly one badge chosen by
        // status.
        if (isUsable) {
            viewHolder.coupon_layout1.setAlpha(1.0f);
            viewHolder.coupon_layout2.setAlpha(1.0f);
            viewHolder.tv_use.setVisibility(View.VISIBLE);
            viewHolder.iv_due.setVisibility(View.GONE);
            viewHolder.iv_used.setVisibility(View.GONE);
        } else {
            viewHolder.coupon_layout1.setAlpha(0.5f);
            viewHolder.coupon_layout2.setAlpha(0.5f);
            viewHolder.tv_use.setVisibility(View.GONE);
            if (status == 1) {
                viewHolder.iv_due.setVisibility(View.GONE);
                viewHolder.iv_used.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_due.setVisibility(View.VISIBLE);
                viewHolder.iv_used.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolder extends BaseViewHolder {

        private View coupon_layout1;
        private View coupon_layout2;
        private View normal_coupon_layout;
        private View experience_coupon_layout;
        private TextView tv_money;
        private TextView tv_meet;
        private TextView tv_title;
        private TextView tv_suit;
        private TextView tv_limit_time;
        private TextView tv_computer_energy;
        private TextView tv_rate;
        private TextView tv_unit;
        private TextView tv_use;
        private ImageView iv_due;
        private ImageView iv_used;

        public ViewHolder(View itemView) {
            super(itemView);
            coupon_layout1 = itemView.findViewById(R.id.coupon_layout1);
            coupon_layout2 = itemView.findViewById(R.id.coupon_layout2);
            normal_coupon_layout = itemView.findViewById(R.id.normal_coupon_layout);
            experience_coupon_layout = itemView.findViewById(R.id.experience_coupon_layout);

            tv_money = itemView.findViewById(R.id.tv_money);
            tv_meet = itemView.findViewById(R.id.tv_meet);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_suit = itemView.findViewById(R.id.tv_suit);
            tv_limit_time = itemView.findViewById(R.id.tv_limit_time);
            tv_computer_energy = itemView.findViewById(R.id.tv_computer_energy);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_use = itemView.findViewById(R.id.tv_use);
            iv_due = itemView.findViewById(R.id.iv_due);
            iv_used = itemView.findViewById(R.id.iv_used);
        }
    }
}
