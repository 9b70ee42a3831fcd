/*
 * Short toasts for the whole app, from a string resource or a plain text; createToastConfig()
 * returns the shared instance.
 */
package lorviren.hashcloud.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCommon {

    private static ToastCommon mToastCommon;

    public static ToastCommon createToastConfig() {
        if (mToastCommon == null) {
            mToastCommon = new ToastCommon();
        }
        return mToastCommon;
    }

    public void normalToast(Context context, int resId) {
        normalToast(context, context.getString(resId));
    }

    public void normalToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
