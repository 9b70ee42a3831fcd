/*
 * Shows invitation reward records from MasterListRes in item_master rows. Each row holds the award
 * name, the creation time formatted by FormatUtil.formatToOffice3 and the invited user's name,
 * each behind a fixed Chinese label. Rows have no click handling, and paging uses
 * RecyclerLoadMoreView.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.MasterListRes;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.view.RecyclerLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MasterAdapter extends BaseQuickAdapter<MasterListRes.MasterListInfo, MasterAdapter.ViewHolder> {

    private Context mContext;

    public MasterAdapter(Context context) {
        super(R.layout.item_master);
        mContext = context;
        setLoadMoreView(new RecyclerLoadMoreView());
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_master, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MasterListRes.MasterListInfo item) {
        // Returns early on a null holder or item, so no view is written for such rows.
        if (viewHolder == null || item == null) {
            return;
        }
        viewHolder.tv_title.setText("获得奖励:" + item.getAwardName());

        // createTime arrives as a string of epoch milliseconds; parseLong throws
        // NumberFormatException on a null or non-numeric value.
        long time = Long.parseLong(item.getCreateTime());
        viewHolder.tv_time.setText(FormatUtil.formatToOffice3(time));
        viewHolder.tv_mobile.setText("邀请" + item.getUserName());
    }

    public class ViewHolder extends BaseViewHolder {

        TextView tv_title;
        TextView tv_time;
        TextView tv_mobile;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
        }


    }
}
