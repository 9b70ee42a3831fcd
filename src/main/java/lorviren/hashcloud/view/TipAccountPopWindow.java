/*
 * Shows the account tip layout in a popup of fixed size, 225 × 88 dp, converted to pixels with
 * ScreenUtils.dip2px.
 */
package lorviren.hashcloud.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import lorviren.hashcloud.R;
import lorviren.hashcloud.utils.ScreenUtils;

public class TipAccountPopWindow extends PopupWindow {

    private Context mContext;
    private View outer_view;

    public TipAccountPopWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tip_account_pop_window_layout, null);
        setContentView(view);
        setWidth(ScreenUtils.dip2px(mContext, 225));
        setHeight(ScreenUtils.dip2px(mContext,88));
        // Focusable, so the popup takes input focus from the window beneath it while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00));
    }
}
