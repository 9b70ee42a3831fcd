/*
 * Rows of the message list (MessageChildFragment's SwipeMenuListView): title, content and time of a
 * message, with a dot while it is unread (status other than 1). The list is the fragment's own,
 * kept by reference.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.MessageListRes;
import lorviren.hashcloud.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before setmList is called. After that it is the caller's own
     * list, so changes to it appear after the next notifyDataSetChanged.
     */
    private List<MessageListRes.BaseEntityInfo> mList = new ArrayList<>();

    public MessageAdapter(Context context) {
        mContext = context;
    }

    public void setmList(List<MessageListRes.BaseEntityInfo> mList) {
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
        // The item id is just the position, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder stored in their tag, which skips the four
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hlp_item_message, parent, false);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.hlp_tv_message_title);
            holder.tv_content = convertView.findViewById(R.id.hlp_tv_message_content);
            holder.tv_time = convertView.findViewById(R.id.hlp_tv_message_time);
            holder.v_unread = convertView.findViewById(R.id.hlp_v_message_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageListRes.BaseEntityInfo item = mList.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_content.setText(item.getContent());
        // createTime is a timestamp string parsed to long. An empty or null value gives a blank
        // time, which also clears text left over from a recycled row.
        holder.tv_time.setText(TextUtils.isEmpty(item.getCreateTime()) ? ""
                : FormatUtil.formatToOffice(Long.parseLong(item.getCreateTime())));
        // Status 1 hides the unread dot, and any other status, such as 0, shows it. INVISIBLE
        // keeps the dot's space so the row layout does not shift.
        holder.v_unread.setVisibility(item.getStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        View v_unread;
    }
}
