/*
 * Bottom dialog with three rows (camera / album / cancel by default, renamed by subclasses such as
 * AddWalletAddressDialog). A row tap goes to the listener set at that moment, then the dialog closes.
 */
package lorviren.hashcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorviren.hashcloud.R;

public class SelectIconDialog extends Dialog implements View.OnClickListener {
    /**
     * These are null until onCreate runs, which the platform does on the first show or create, so
     * subclasses must rename the rows after that.
     */
    protected TextView mTextView;
    protected TextView mTextView2;
    protected TextView mTextView3;
    /**
     * Read at click time, so a listener set after show still receives the tap. A null listener
     * means taps only close the dialog.
     */
    protected View.OnClickListener onClickListener;

    public SelectIconDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Touching outside the dialog cancels it without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlp_select_icon_dialog);
        mTextView = (TextView) findViewById(R.id.tv_item1);
        mTextView.setOnClickListener(this);
        mTextView2 = (TextView) findViewById(R.id.tv_item2);
        mTextView2.setOnClickListener(this);
        mTextView3 = (TextView) findViewById(R.id.tv_item3);
        mTextView3.setOnClickListener(this);
        // Width is set after setContentView so the sheet spans the screen, and height follows the
        // rows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Gravity is applied before show, for example Gravity.BOTTOM for a bottom sheet. Plain show()
     * keeps the window's current gravity.
     */
    public void show(int gravity) {
        getWindow().setGravity(gravity);
        show();
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        // Dismisses after the listener returns, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }
}
