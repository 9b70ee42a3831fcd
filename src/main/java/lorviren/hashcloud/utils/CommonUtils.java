/*
 * Account checks shared by the login, register and password screens: mobileOrEmail tells a phone
 * number ("1") from an e-mail address ("0") and toasts and returns "" for anything else.
 */
package lorviren.hashcloud.utils;

import android.content.Context;
import android.text.TextUtils;

import lorviren.hashcloud.R;

public class CommonUtils {

    public static String mobileOrEmail(Context context, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            if (userName.matches("^1[3-9]\\d{9}$")) {
                return "1";
            }
            if (userName.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
                return "0";
            }
        }
        ToastCommon.createToastConfig().normalToast(context, R.string.hlp_account_invalid);
        return "";
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /** An amount: digits with at most one decimal point, such as "12", "12." or ".5"; a lone point is none. */
    public static boolean isAmount(String str) {
        return str != null && str.matches("\\d+\\.?\\d*|\\.\\d+");
    }
}
