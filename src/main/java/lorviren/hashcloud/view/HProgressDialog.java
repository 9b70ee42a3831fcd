/*
 * One horizontal download progress dialog shared by the app (0-100 %), shown, updated and
 * cancelled through static calls.
 */
package lorviren.hashcloud.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds at most one dialog in a static field, and a new show cancels the previous one first.
 */
public class HProgressDialog {

    private static ProgressDialog mProgressDialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        cancel();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle(title);
        // A maximum of 100 makes setProgress take a percentage, so 45 fills the bar to 45 %.
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public static void setProgress(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            // Cleared so that later setProgress and cancel calls do nothing until the next show.
            mProgressDialog = null;
        }
    }
}
