/*
 * Shows a share sheet with four icon targets and a cancel text. Every tap goes to one listener
 * supplied by the caller, and then the sheet closes. Views are looked up and wired in onCreate, so
 * they exist only after the first show. Before forwarding, the tapped view is given the caller's
 * tag object. The listener then knows which icon was tapped, by view id, and what the share is
 * about.
 */
package lorviren.hashcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

public class ShareDialog extends Dialog implements View.OnClickListener
{
    protected ImageView iv_weixin, iv_circle, iv_qq, iv_sina;
    protected TextView tv_cancel, tv_forget_pwd;
    protected Context mContext;
    protected View.OnClickListener onClickListener;
    protected Object tag;
    protected String mTitle;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
        this.setCanceledOnTouchOutside(true);
        this.mContext = context;
    }

    public ShareDialog(Context context) {
        super(context, R.style.ListDialog);
        this.setCanceledOnTouchOutside(true);
        this.mContext = context;
    }

    public void setTag(Object obj) {
        tag = obj;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.share_dialog);
        iv_weixin = (ImageView) this.findViewById(R.id.iv_weixin);
        iv_circle = (ImageView) this.findViewById(R.id.iv_circle);
        iv_qq = (ImageView) this.findViewById(R.id.iv_qq);
        iv_sina = (ImageView) this.findViewById(R.id.iv_sina);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);

        iv_weixin.setOnClickListener(this);
        iv_circle.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_sina.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Runs after setContentView so the sheet spans the full screen width and wraps only its
        // content height.
        resize();
    }

    /**
     * Gravity must be set before show so the window opens in the right place, for example at
     * Gravity.BOTTOM.
     */
    public void show(int gravity) {
        getWindow().setGravity(gravity);
        this.show();
    }

    public void resize() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            // With no tag set, mTitle is attached instead, so the listener always reads its data
            // from view.getTag().
            if (tag == null) {
                view.setTag(mTitle);
            } else {
                view.setTag(tag);
            }
            onClickListener.onClick(view);
        }
        // Runs on every click, including cancel, even when no listener is registered.
        dismiss();
    }
}
