/*
 * Holds app-wide fixed values: build flags, extra keys, server addresses, the RSA public key for
 * password encryption, the service phone number and the two MD5_ strings. COMMON_QUESTION_URL,
 * AGREEMENT_REGISTER_URL, AGREEMENT_VERIFY_URL and VERISON_UPDATE_URL are each built by appending
 * a path to LORVIREN_SERVER_URL, so changing that one constant moves all four, while
 * WEB_VIEW_BASE_URL stands apart.
 */
package lorviren.hashcloud.common;

/**
 * 说明: 常量
 */
public class Constants {
    /**
     * 是否是调试模式
     */
    public static final boolean DEBUG = false;

    public static final boolean VER_IS_INTERNAL = false;//是否是内测版本

    /**
     * Extra keys kept here rather than in ARouterParameter; sender and receiver must both use this
     * class's constant.
     */
    public static final String MESSAGE_TYPE = "message_type";
    public static final String COUPON_TYPE = "coupon_type";
    public static final String EARNINGS_TREND_TYPE = "earnings_trend_type";


    //服务器IP
    public static final String WEB_VIEW_BASE_URL = "http://192.168.1.11/h5/#/";

    //=========================================================================================
    //密码加密密钥 RSA
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCtEpdW7nPL5LJojDM55Qd8pYNIkTsf1DZd6A/SaO1tQ+tFBogw7kFT3VQFVxDX7AoBbxVJX1nRTMv/5DFl/53Q6lyAdfxvhExLdQg3+1YeNu3nPrWhCmiySRJoXciF9s5U+QWonhVayQhsU/5lB0p8x6tUJw4No7k/gapOGyofMwIDAQAB";

    //客服电话
    public static final String SERVICE_PHONE_NUMBER = "000-00000000";

    //协议服务器地址
    public static final String LORVIREN_SERVER_URL = "https://www.mining-service.example";

    //常见问题
    public static final String COMMON_QUESTION_URL = LORVIREN_SERVER_URL + "/h5/#/helpCenter";

    //服务协议网址
    public static final String AGREEMENT_REGISTER_URL = LORVIREN_SERVER_URL + "/h5/#/agreement/service";

    //验证购买协议
    public static final String AGREEMENT_VERIFY_URL = LORVIREN_SERVER_URL + "/h5/#/agreement/buy";

    //版本更新查询地址
    public static final String VERISON_UPDATE_URL = LORVIREN_SERVER_URL + "/version.xml";

    //SharePreferences表中设置的key成对常量
    public static final String KEY_LOGIN_USER = "key_login_user";//登陆的用户

    /**
     * One string per password kind, login and pay; the two are never combined here.
     */
    public static final String MD5_LOGIN_PWD = "LOGIN_PWD_SALT_PLACEHOLDER";
    public static final String MD5_PAY_PWD = "PAY_PWD_SALT_PLACEHOLDER";
}
