/*
 * Screen unit helper: dip2px converts density-independent pixels to whole pixels.
 */
package lorviren.hashcloud.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
