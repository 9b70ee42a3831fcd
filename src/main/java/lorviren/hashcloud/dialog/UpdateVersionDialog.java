/*
 * Shows an app-update prompt. Its text and mode are set through setters before the first show and
 * applied once in onCreate. Type 2 shows a single forced confirm button and hides the normal
 * confirm/cancel row; any other type shows that row instead. Each button click goes to the
 * caller's listener, which tells the buttons apart by view id, and the dialog then dismisses
 * itself. Touching outside never cancels it, nor does the back key in forced mode.
 */
package lorviren.hashcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener
{
    protected String mContent, mSureStr, mCancelStr;
    protected Context mContext;
    protected View.OnClickListener onClickListener;
    protected TextView tv_cancel, tv_sure, tv_content, tv_sure_force;
    protected int mType; // 2：强制的更新  其他：普通的更新
    protected View view_horizontal,normal_update_layout;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public UpdateVersionDialog(Context context, int theme) {
        super(context, theme);
        this.setCanceledOnTouchOutside(false);
        this.mContext = context;
    }

    public UpdateVersionDialog(Context context) {
        super(context, R.style.ListDialog);
        this.setCanceledOnTouchOutside(false);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.update_version_dialog);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        view_horizontal = this.findViewById(R.id.view_horizontal);
        normal_update_layout=this.findViewById(R.id.normal_update_layout);
        tv_sure_force=(TextView)findViewById(R.id.tv_sure_force);
        tv_sure_force.setOnClickListener(this);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        // Null or empty strings keep the texts from the layout. Setters called after onCreate has
        // run do not reach these views.
        if (!TextUtils.isEmpty(mContent)) {
            tv_content.setText(mContent);
        }
        if (!TextUtils.isEmpty(mSureStr)) {
            tv_sure.setText(mSureStr);
        }
        if (!TextUtils.isEmpty(mCancelStr)) {
            tv_cancel.setText(mCancelStr);
        }

        // Forced mode keeps only tv_sure_force visible and removes the divider and the normal
        // button row.
        if(mType==2){
            tv_sure_force.setVisibility(View.VISIBLE);
            view_horizontal.setVisibility(View.GONE);
            normal_update_layout.setVisibility(View.GONE);
            setCancelable(false);
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the search key is consumed; returning false lets every other key fall
                    // through to default dialog handling (back cancels nothing, as it is not cancelable).
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                    return false;
                }
            });
        }else {
            tv_sure_force.setVisibility(View.GONE);
            view_horizontal.setVisibility(View.VISIBLE);
            normal_update_layout.setVisibility(View.VISIBLE);
        }

        // Sized after the content is set so the prompt fills the screen width.
        resize();
    }

    public void show(int gravity) {
        getWindow().setGravity(gravity);
        this.show();
    }

    public void resize() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContent(String name) {
        mContent = name;
    }

    public void setSureStr(String str) {
        mSureStr = str;
    }

    public void setCancelStr(String str) {
        mCancelStr = str;
    }

    /**
     * Must be called before the first show, because onCreate reads mType only once.
     */
    public void setType(int type){
        mType=type;
    }

    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        // Runs after the listener, so the listener still sees the dialog showing. Every button
        // closes it, tv_sure_force included.
        dismiss();
    }


}
