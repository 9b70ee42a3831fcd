/*
 * Shows the user's feedback entries in a load-more list with their content, creation time and
 * reply status, and opens a detail screen for a tapped entry. convert sets the click listener on
 * every bind, so a recycled row always carries the id of the entry it currently shows.
 */
package lorviren.hashcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.FeedbackListRes;
import lorviren.hashcloud.view.RecyclerLoadMoreView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdviceAdapter extends BaseQuickAdapter<FeedbackListRes.FeedbackListInfo, AdviceAdapter.ViewHolder> {

    private Context mContext;

    public AdviceAdapter(Context context) {
        super(R.layout.item_advice);
        mContext = context;
        setLoadMoreView(new RecyclerLoadMoreView());
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout given to super so the adapter's own ViewHolder is created with its
        // views already resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_advice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder helper, FeedbackListRes.FeedbackListInfo item) {
        if (helper == null || item == null) return;

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes through ARouter to the "/activity/advice_detail" route, passing
                // the entry's feedback id under the "feedback_id" key.
                ARouter.getInstance()
                        .build("/activity/advice_detail")
                        .withInt("feedback_id",item.getFeedbackId())
                        .navigation();
            }
        });

        helper.tv_content.setText(item.getContent());
        helper.tv_time.setText(item.getCreateTime());

        // Only replyStatus 1 counts as replied and uses color10; every other value shows the
        // unreplied label in color11.
        if (item.getReplyStatus()==1){
            helper.tv_status.setText("已回复");
            helper.tv_status.setTextColor(mContext.getResources().getColor(R.color.color10));
        }else {
            helper.tv_status.setText("未回复");
            helper.tv_status.setTextColor(mContext.getResources().getColor(R.color.color11));
        }
    }

    /**
     * Holder that looks up the three text views once so convert can set them directly.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tv_content,tv_time,tv_status;

        public ViewHolder(View v) {
            super(v);
            initView(v);
        }

        private void initView(View v) {
            tv_content = v.findViewById(R.id.tv_content);
            tv_time = v.findViewById(R.id.tv_time);
            tv_status = v.findViewById(R.id.tv_status);
        }
    }
}
