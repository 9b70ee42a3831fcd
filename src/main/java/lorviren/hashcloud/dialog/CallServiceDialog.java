/*
 * Shows a two-button confirm dialog from call_service_dialog that hands the clicked view to a
 * caller-set listener and then always closes. The window is stretched to full width once the
 * layout is set, and show(int) lets the caller choose the window gravity before showing.
 */
package lorviren.hashcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;

public class CallServiceDialog extends Dialog implements View.OnClickListener {
    protected TextView tv_cancel;
    protected TextView tv_sure;
    protected Context mContext;
    protected View.OnClickListener onClickListener;
    //点击监听设置
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CallServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Touching outside does nothing; the back key can still cancel the dialog, which skips
        // onClick and so the listener too.
        setCanceledOnTouchOutside(false);
        this.mContext = context;
    }

    public CallServiceDialog(Context context) {
        super(context, R.style.ListDialog);
        setCanceledOnTouchOutside(false);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_service_dialog);

        //点击取消
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        //点击确定
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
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
        // The listener gets the clicked TextView, so it can compare v.getId() with R.id.tv_cancel
        // or R.id.tv_sure; with no listener set, both buttons simply close the dialog.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }
}
