/*
 * Central list of string keys, plus a few int values, that screens use to put and read extras when
 * opening one another by route path. A key must be spelled the same on the sending and receiving
 * side, so both sides should use these constants rather than literals. The int values come in
 * three groups that reuse 0 and 1, so an int only has meaning together with the key that carried
 * it.
 */
package lorviren.hashcloud.common;

/**
 * 说明: 路由器 路由url参数 Key
 */
public class ARouterParameter {

    public final static String KEY_PHONE = "phone";
    public final static String KEY_EMAIL = "email";

    public final static String KEY_PRODUCT_ID = "product_id";
    public final static String KEY_PRODUCT_INFO = "product_info";
    public final static String KEY_ANNOUNCEMENT_DATA = "announcement_data";
    public final static String KEY_COUPON_DATA = "coupon_data";
    public final static String KEY_COUPON_ID = "coupon_id";
    public final static String KEY_USER_COUPON_ID = "user_coupon_id";
    public final static String KEY_ORDER_ID = "order_id";
    public final static String KEY_ORDER_DATA = "order_data";
    public static final String KEY_MESSAGE_ID = "message_id";
    /**
     * Its value is one of the VALUE_FORGET_* ints below.
     */
    public static final String KEY_FORGET_PWD_TYPE = "forget_pwd_type";  //忘记密码类型
    /**
     * Its value is one of the VALUE_UPDATE_* ints below; these 0 and 1 values overlap with the
     * forget and pwd groups, so read them only under this key.
     */
    public static final String KEY_UPDATE_PWD_TYPE = "update_pwd_type";   //更新密码类型
    public static final String KEY_PAY_TYPE = "pay_type";
    public static final String KEY_MONEY_AMOUNT = "money_amount";
    public static final String KEY_BANK_CARD_ID = "bank_card_id";
    public static final String KEY_FEEDBACK_ID = "feedback_id";
    public static final String KEY_ACCOUNT_TYPE_ID = "account_type_id";
    public static final String KEY_ACCOUNT_ID = "account_id";
    public static final String KEY_AVATAR = "avatar";

    public static final String KEY_WEBVIEW_URL = "webview_url";
    public static final String KEY_WEBVIEW_TITLE = "webview_title";
    public static final String KEY_WEBVIEW_SHOW_TITLE_BAR = "webview_show_title_bar";
    public static final String KEY_PAY_RESULT = "pay_result";
    public static final String KEY_IS_TO_MAIN = "is_to_main";

    public static final String KEY_PWD_TYPE = "pwd_type";  //密码类型	//0:登陆密码 1:支付密码 2:设置支付密码
    public static final String KEY_PASSWORD = "password";  //账户密码
    public static final String KEY_COMPUTER_CENTER_ID = "computer_center_id";

    //登陆密码
    public final static int VALUE_LOGIN_PWD = 0;
    //支付密码
    public final static int VALUE_PAY_PWD = 1;
    //设置支付密码
    public final static int VALUE_SET_PAY_PWD = 2;

    //修改登陆密码
    public static final int VALUE_UPDATE_LOGIN_PWD = 0;
    //修改支付密码
    public static final int VALUE_UPDATE_PAY_PWD = 1;

    //忘记登录密码
    public static final int VALUE_FORGET_LOGIN_PWD = 0;
    //忘记支付密码
    public static final int VALUE_FORGET_PAY_PWD = 1;

    public static final String KEY_IS_CHANGE_WALLET = "is_change_wallet";
}
