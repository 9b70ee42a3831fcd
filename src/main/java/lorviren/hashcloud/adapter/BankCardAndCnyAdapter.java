/*
 * Lists payment choices where row 0 stands for the user's CNY account and the following rows are
 * bank cards, with single selection. For row 0 the card-number field carries the available
 * balance, shown after a fixed label, and the icon comes from a local resource instead of being
 * loaded by Fresco. Tapping a row records its position and id and redraws all rows, and
 * getmCurrentNoId returns the chosen id.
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
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.utils.FrescoConfig;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BankCardAndCnyAdapter extends RecyclerView.Adapter<BankCardAndCnyAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<BankCardListRes.BankCardListData> mList;
    private int mSelectIndex = 0;
    /**
     * Defaults to "-1" so the getter returns that marker rather than null when the list is null or
     * empty.
     */
    private String mCurrentNoId="-1";


    public BankCardAndCnyAdapter(Context context, List<BankCardListRes.BankCardListData> list) {
        mList = list;
        if (list != null && list.size() != 0) {
            mCurrentNoId = list.get(0).getId();
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bank_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (holder != null) {

            final BankCardListRes.BankCardListData item = mList.get(position);

            holder.tv_bank_name.setText(item.getBankName());

            // Row 0 is treated as the CNY account by position alone, so the host must put that
            // entry first in the list.
            if (position==0){
                holder.iv_icon.setImageResource(R.mipmap.icon_cnyaccount);
                holder.tv_bank_num.setText("可用 ¥ "+item.getCardNo());
            }else {
                int len=item.getCardNo().length();
                FrescoConfig.getInstance().loadImageView(holder.iv_icon, item.getIcon()
                );

                // Bank rows show only the last four characters when the number is longer than
                // four, e.g. a length of 10 uses substring(6, 10); shorter numbers leave the field
                // as it was.
                if (len>4){
                    String end="尾号"+item.getCardNo().substring(len-4,len);
                    holder.tv_bank_num.setText(end);
                }

            }


            if (mSelectIndex == position) {
                holder.iv_selected.setSelected(true);
            } else {
                holder.iv_selected.setSelected(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position and id become the selection, and notifyDataSetChanged
                    // rebinds every row to move the indicator.
                    mSelectIndex = position;
                    mCurrentNoId = item.getId();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns the selected id, which is the first entry's id until a row is tapped.
     */
    public String getmCurrentNoId() {
        return mCurrentNoId;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends BaseViewHolder {
        private SimpleDraweeView iv_icon;
        private TextView tv_bank_name, tv_bank_num;
        private ImageView iv_selected;

        public ViewHolder(View v) {
            super(v);
            initView(v);
        }

        private void initView(View v) {
            iv_icon = v.findViewById(R.id.iv_icon);
            tv_bank_name = v.findViewById(R.id.tv_bank_name);
            tv_bank_num = v.findViewById(R.id.tv_bank_num);
            iv_selected = v.findViewById(R.id.iv_selected);
        }
    }
}
