/*
 * Rows of a drop-down filter (SpinnerPopWindow): each shows a BaseMap's value, the selected row in
 * the highlight colour. IOnItemSelectListener receives the picked BaseMap (null when the popup was
 * closed without a pick) and the popup's type tag.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.data.BaseMap;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    public interface IOnItemSelectListener {
        void onItemClick(BaseMap item, String type);
    }

    private Context mContext;
    private List<BaseMap> mList;
    private int mSelectedIndex;

    public SpinnerAdapter(Context context, List<BaseMap> list) {
        mContext = context;
        mList = list;
    }

    public void refreshData(List<BaseMap> list, int selectedIndex) {
        mList = list;
        mSelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hlp_item_spinner, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.hlp_tv_spinner);
        textView.setText(mList.get(position).getValue());
        textView.setTextColor(ContextCompat.getColor(mContext,
                position == mSelectedIndex ? R.color.hlp_highlight : R.color.hlp_text));
        return convertView;
    }
}
