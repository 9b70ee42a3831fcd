/*
 * Shows a confirm dialog whose message and button labels the caller supplies through setters,
 * reporting either button's click to a listener and then closing. The setters only store strings;
 * onCreate copies them into the views once, on the first show, so they must be called before that.
 * show(int) sets the gravity first, and resize keeps the window full width.
 */
package lorviren.hashcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;

public class MakeSureDialog extends Dialog implements View.OnClickListener {
    protected String mContent;
    protected TextView tv_content;
    protected TextView tv_cancel;
    protected TextView tv_sure;
    protected Context mContext;
    protected View.OnClickListener onClickListener;
    protected String mTitle;
    protected String mCancelStr;
    protected String mSureStr;
    /**
     * Caller-owned marker; the dialog never reads it.
     */
    protected Object tag;

    //点击监听设置
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MakeSureDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        this.mContext = context;
    }

    public MakeSureDialog(Context context) {
        super(context, R.style.ListDialog);
        setCanceledOnTouchOutside(false);
        this.mContext = context;
    }

    /**
     * 设置tag
     *
     * @param tag
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 获取 tag
     *
     * @return tag
     */
    public Object getTag() {
        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_sure_dialog);
        tv_content = (TextView) findViewById(R.id.tv_content);

        //点击取消
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        //点击确定
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        // Each text is applied only when non-empty, so a null or "" keeps the label from
        // make_sure_dialog.
        if (!TextUtils.isEmpty(mContent)) {
            tv_content.setText(mContent);
        }
        if (!TextUtils.isEmpty(mSureStr)) {
            tv_sure.setText(mSureStr);
        }
        if (!TextUtils.isEmpty(mCancelStr)) {
            tv_cancel.setText(mCancelStr);
        }
        resize();
    }

    /**
     * 对话框显示的位置
     *
     * @param gravity
     */
    public void show(int gravity) {
        getWindow().setGravity(gravity);
        show();
    }

    /**
     * 纠正宽
     */
    public void resize() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Has no effect on a dialog already shown once, since onCreate does not run again; for
     * example, setContent after the first show leaves the old message on screen.
     */
    public void setContent(String content) {
        this.mContent = content;
    }

    public void setSureStr(String sureStr) {
        this.mSureStr = sureStr;
    }

    public void setCancelStr(String cancelStr) {
        this.mCancelStr = cancelStr;
    }

    @Override
    public void onClick(View v) {
        // The listener can tell sure from cancel by v.getId(); the dialog dismisses either way,
        // even with no listener set.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }
}
