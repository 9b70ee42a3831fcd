/*
 * Feeds a ListView-style widget with the user's bank cards, showing each card's icon, bank name,
 * card type and a short form of its number from FormatUtil.getEndFour. getView reuses rows through
 * the holder stored in the convertView tag, and setmList swaps the whole list and requests a
 * redraw.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.FrescoConfig;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BankManagerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list so getCount returns 0 before setmList is first called.
     */
    private List<BankCardListRes.BankCardListData> mList = new ArrayList<>();

    public BankManagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list reference as it is and then tells the widget to redraw from it.
     */
    public void setmList(List<BankCardListRes.BankCardListData> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder = null;
        // A row is inflated and its views looked up only when no recycled view is offered; the
        // holder is stored as the tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bank_manager, null);
            holder = new ViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_bank_name = convertView.findViewById(R.id.tv_bank_name);
            holder.tv_card_type = convertView.findViewById(R.id.tv_card_type);
            holder.tv_bank_num_end = convertView.findViewById(R.id.tv_bank_num_end);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankCardListRes.BankCardListData item = mList.get(position);

        FrescoConfig.getInstance().loadImageView(holder.iv_icon, item.getIcon());

        holder.tv_bank_name.setText(item.getBankName());
        // Card type 0 is shown as a deposit card, and any other value is shown as a credit card.
        if (item.getCardType()==0) {
            holder.tv_card_type.setText(mContext.getString(R.string.deposit_card));
        }else {
            holder.tv_card_type.setText(mContext.getString(R.string.credit_card));
        }
        holder.tv_bank_num_end.setText(FormatUtil.getEndFour(item.getCardNo()));
        return convertView;
    }

    /**
     * Static so each holder carries no reference to the adapter; it only caches the row's four
     * views.
     */
    static class ViewHolder {
        SimpleDraweeView iv_icon;
        TextView tv_bank_name, tv_card_type, tv_bank_num_end;
    }
}
