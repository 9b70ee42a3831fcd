/*
 * Presents three choice rows and a cancel row from select_feedback_dialog; a tap on any of the
 * four is passed with its view to the caller's listener, and then the dialog closes. The caller
 * can attach an arbitrary tag to tell dialogs apart, and can place the window with show(int).
 */
package lorviren.hashcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;

public class ChooseFeedbackTypeDialog extends Dialog implements View.OnClickListener {
    /**
     * Never read by the dialog itself; only setTag and getTag touch it.
     */
    protected Object tag;
    protected String mTitle;
    protected TextView mTextView;
    protected TextView mTextView2;
    protected TextView mTextView3;
    protected TextView mTextView4;
    protected Context mContext;
    protected View.OnClickListener onClickListener;

    //点击监听设置
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ChooseFeedbackTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Unlike the one-argument constructor, this one keeps outside touches from closing the
        // dialog.
        setCanceledOnTouchOutside(false);
        this.mContext = context;
    }

    public ChooseFeedbackTypeDialog(Context context) {
        super(context, R.style.ListDialog);
        // Here an outside touch cancels the dialog, which closes it without calling the listener.
        setCanceledOnTouchOutside(true);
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
        setContentView(R.layout.select_feedback_dialog);
        mTextView = (TextView) findViewById(R.id.tv_item1);
        mTextView.setOnClickListener(this);
        mTextView2 = (TextView) findViewById(R.id.tv_item2);
        mTextView2.setOnClickListener(this);
        mTextView3 = (TextView) findViewById(R.id.tv_item3);
        mTextView3.setOnClickListener(this);
        //取消
        mTextView4 = (TextView) findViewById(R.id.tv_cancel);
        // Cancel goes through the same onClick as the three items, so the listener is also told of
        // a cancel tap and must check the view id to tell it apart.
        mTextView4.setOnClickListener(this);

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

    public void resize() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }
}
