/*
 * Shows a code entry dialog built around a PsdInputBox: when the box reports its input complete,
 * the full string goes to the OnPwdInputListener, while the close icon only dismisses. show(int)
 * sets the gravity, shows the window and then raises the soft keyboard after a short delay; plain
 * show() does not raise it. The dialog stays open after input completes, so closing it is left to
 * whoever owns the listener.
 */
package lorviren.hashcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.view.PsdInputBox;

import java.util.Timer;
import java.util.TimerTask;

public class InputCodeDialog extends Dialog implements View.OnClickListener {
    protected String mTitle;
    protected Context mContext;
    protected OnPwdInputListener mOnPwdInputListener;
    protected PsdInputBox mPasswordEditText;
    protected Object tag;
    protected View.OnClickListener onClickListener;
    private ImageView mIvClose;

    //点击监听设置
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private String mMoneyStr;

    public void setmMoneyStr(String moneyStr) {
        this.mMoneyStr = moneyStr;
    }

    public InputCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        this.mContext = context;
    }

    public InputCodeDialog(Context context) {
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
        setContentView(R.layout.input_code_dialog);

        mPasswordEditText = (PsdInputBox) findViewById(R.id.edit_password);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        // The close icon bypasses onClick, so the caller's View.OnClickListener is not told about
        // it.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mPasswordEditText.setOnInputCompleteListener(new PsdInputBox.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String pwd) {
                // With no listener set, the finished code is dropped silently.
                if (mOnPwdInputListener != null) mOnPwdInputListener.onPwdInput(pwd);
            }
        });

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
        // Comes after show() because the first show() is what runs onCreate and assigns
        // mPasswordEditText.
        showSoftInput(mPasswordEditText);
    }

    public void resize() {
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 自动弹出键盘
     *
     * @param editText
     */
    private void showSoftInput(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // A one-shot Timer fires 200 ms later on its own background thread and cancels itself
        // after that single run, which ends the thread; the delay puts the keyboard request after
        // the window has come up.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }

    public interface OnPwdInputListener {
        void onPwdInput(String pwd);
    }

    public void setmOnPwdInputListener(OnPwdInputListener onPwdInputListener) {
        this.mOnPwdInputListener = onPwdInputListener;
    }

}
