/*
 * Lists coupons for single selection keyed by user coupon id rather than by position. A tap stores
 * the coupon's id, notifies the host through SelectCouponListener and then redraws all rows, while
 * setmSelectId lets the host set the selection from outside. Each row shows the value, the minimum
 * spend, the title, the expiry date and the joined names of the products the coupon applies to.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.ProductCouponListRes;
import lorviren.hashcloud.utils.FormatUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ProductCouponListRes.CouponVO> mList;
    /**
     * Selected user coupon id; it starts at 0, so before setmSelectId or a tap only a coupon whose
     * id is 0 would show as selected.
     */
    private int mCurrentId;
    private SelectCouponListener mSelectCouponListener;

    public void setmSelectCouponListener(SelectCouponListener mSelectCouponListener) {
        this.mSelectCouponListener = mSelectCouponListener;
    }

    /**
     * Changes the selection without calling the listener, then rebinds every row so the indicators
     * follow.
     */
    public void setmSelectId(int id) {
        mCurrentId = id;
        notifyDataSetChanged();
    }

    public CouponAdapter(Context context, List<ProductCouponListRes.CouponVO> list) {
        mList = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder != null) {

            final ProductCouponListRes.CouponVO item = mList.get(position);
            // Matching on the coupon id rather than the position keeps the right row selected
            // whatever order the list has.
            if (mCurrentId == item.getUserCouponId()) {
                holder.iv_selected.setSelected(true);
            } else {
                holder.iv_selected.setSelected(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is stored first; the listener is optional, so the selection still
                    // changes and the list still redraws when none is set.
                    mCurrentId = item.getUserCouponId();
                    if (mSelectCouponListener != null) {
                        mSelectCouponListener.onSelectCoupon(item);
                    }

                    notifyDataSetChanged();
                }
            });

            holder.tv_num_money.setText(item.getValue());

            // The limit value is formatted as an integer and wrapped in a fixed prefix and suffix.
            holder.tv_demand.setText("满" + FormatUtil.formatToInteger(item.getLimitValue()) + "元可用");

            holder.tv_title.setText(item.getName());

            // endTime must hold a decimal number string, since it is parsed as a long before being
            // formatted as a date without the hour.
            long endTime = Long.parseLong(item.getEndTime());
            holder.tv_expiration.setText(FormatUtil.formatToOfficeWithoutHour(endTime) + "到期");

            List<String> names = item.getProductNameList();
            StringBuilder builder = new StringBuilder();
            if (names != null && names.size() != 0) {
                holder.tv_suit.setVisibility(View.VISIBLE);
                // Names are joined with "、" between them, e.g. ["A", "B", "C"] gives "A、B、C", and
                // the result is then wrapped in fixed text.
                for (int i = 0; i < names.size(); i++) {
                    if (i == 0) {
                        builder.append(names.get(i));
                    } else {
                        builder.append("、" + names.get(i));
                    }
                }

                holder.tv_suit.setText("可用于" + builder.toString() + "系列");
            } else {
                // INVISIBLE keeps the line's space in the layout, so rows keep the same height
                // whether or not product names exist.
                holder.tv_suit.setVisibility(View.INVISIBLE);
            }


        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called on every tap, including a tap on the coupon that is already selected.
     */
    public interface SelectCouponListener {
        void onSelectCoupon(ProductCouponListRes.CouponVO couponVO);
    }

    /**
     * Holder that looks up the row's views once at creation so onBindViewHolder can set them as
     * fields.
     */
    public class ViewHolder extends BaseViewHolder {
        private View money_layout, discount_layout, multi_layout;
        private TextView tv_title, tv_suit, tv_expiration, tv_demand, tv_num_money, tv_num_multi, tv_num_discount, tv_discount;
        private ImageView iv_selected;

        public ViewHolder(View v) {
            super(v);
            initView(v);
        }

        private void initView(View v) {
            money_layout = v.findViewById(R.id.money_layout);
            tv_num_money = v.findViewById(R.id.tv_num_money);
            discount_layout = v.findViewById(R.id.discount_layout);
            multi_layout = v.findViewById(R.id.multi_layout);
            tv_num_discount = v.findViewById(R.id.tv_num_discount);
            tv_num_multi = v.findViewById(R.id.tv_num_multi);
            tv_discount = v.findViewById(R.id.tv_discount);
            tv_demand = v.findViewById(R.id.tv_demand);
            tv_title = v.findViewById(R.id.tv_title);
            tv_suit = v.findViewById(R.id.tv_suit);
            tv_expiration = v.findViewById(R.id.tv_expiration);
            iv_selected = v.findViewById(R.id.iv_selected);
        }
    }
}
