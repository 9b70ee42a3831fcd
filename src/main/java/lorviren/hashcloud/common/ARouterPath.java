/*
 * Maps each screen to the route path string used to open it, with extras keyed by
 * ARouterParameter. Every path starts with /activity/ and almost all end in a snake_case name;
 * /activity/webView is the one camelCase exception, and its exact spelling must match wherever the
 * route is registered. Renaming a value here moves the route for every caller that uses the
 * constant at once, but any registration still holding the old string will no longer be reached.
 * The value of each constant is itself the routing key, so no two entries may share a string, or
 * both would lead to one screen.
 */
package lorviren.hashcloud.common;

/**
 * 路由 path 映射
 */
public class ARouterPath {
    //主页
    public static final String MAIN_ACTIVITY = "/activity/main";
    //登陆
    public static final String LOGIN_ACTIVITY = "/activity/login";
    //注册
    public static final String REGISTER_ACTIVITY = "/activity/register";
    //设置
    public static final String SETTING_ACTIVITY = "/activity/setting";
    //服务中心
    public static final String SERVICE_CENTER_ACTIVITY = "/activity/service_center";
    //订单中心
    public static final String ORDER_CENTER_ACTIVITY = "/activity/order_center";
    //个人中心
    public static final String PERSONAL_CENTER_ACTIVITY = "/activity/personal_center";
    //修改登录密码
    public static final String UPDATE_LOGIN_PWD_ACTIVITY = "/activity/update_login_pwd";
    //密码设置页面
    public static final String SET_PWD_ACTIVITY = "/activity/set_pwd";
    //关于
    public static final String ABOUT_ME_ACTIVITY = "/activity/about_me";
    //验证订单
    public static final String VERIFY_EXPERIENCE_ORDER_ACTIVITY = "/activity/verify_experience_order";
    /**
     * Shares the verify prefix with the experience-order path above but is a separate route
     * string, so a screen registered under one is not reached through the other.
     */
    public static final String VERIFY_ORDER_ACTIVITY = "/activity/verify_order";
    //充值
    public static final String RECHARGE_ACTIVITY = "/activity/recharge";
    //提现
    public static final String WITHDRAW_ACTIVITY = "/activity/withdraw";
    //绑定邮箱
    public static final String BIND_EMAIL_ACTIVITY = "/activity/bind_email";
    //绑定手机号
    public static final String BIND_PHONE_ACTIVITY = "/activity/bind_phone";
    //引导页
    public static final String GUIDE_ACTIVITY = "/activity/guide";
    //产品详情页面
    public static final String PRODUCT_DETAIL_ACTIVITY = "/activity/product_detail";
    //算力收益走势图
    public static final String PRODUCT_EARNINGS_TREND_ACTIVITY = "/activity/earnings_trend";
    //算力收益走势详情
    public static final String PRODUCT_EARNINGS_TREND_DETAIL_ACTIVITY = "/activity/earnings_trend_detail";
    //交易详情页面
    public static final String DEAL_DETAIL_ACTIVITY = "/activity/deal_detail";
    //消息列表
    public static final String MESSAGE_ACTIVITY = "/activity/message";
    //订单详情
    public static final String ORDER_DETAIL_ACTIVITY = "/activity/order_detail";
    //通用网页展示
    public static final String WEBVIEW_ACTIVITY = "/activity/webView";
    //支付结果页面
    public static final String PAY_RESULT_ACTIVITY = "/activity/pay_result";
    //在线支付
    public static final String PAY_ONLINE_ACTIVITY = "/activity/pay_online";
    //账号
    public static final String NUMBER_ACCOUNT_ACTIVITY = "/activity/number_account";
    //法币账号
    public static final String LEGAL_TENDER_ACCOUNT_ACTIVITY = "/activity/legal_tender_account";
    //建议
    public static final String ADVICE_ACTIVITY = "/activity/advice";

    /**
     * Carries no label comment, but like the others its string is the whole routing key, so it
     * must stay unique across this class.
     */
    public static final String MINING_MASTER_ACTIVITY = "/activity/mining_master";
    //提交问题
    public static final String SUBMIT_QUESTION_ACTIVITY = "/activity/submit_question";
    //选择优惠券
    public static final String CHOOSE_COUPON_ACTIVITY = "/activity/choose_coupon";
    //优惠券
    public static final String MY_COUPON_ACTIVITY = "/activity/my_coupon";
    //确认提现
    public static final String WITHDRAW_SURE_ACTIVITY = "/activity/withdraw_sure";
    //公告详情
    public static final String ANNOUNCEMENT_DETAIL = "/activity/announcement_detail";
    //消息详情
    public static final String MESSAGE_DETAIL_ACTIVITY = "/activity/message_detail";
    //银行卡
    public static final String BANK_MANAGER_ACTIVITY = "/activity/bank_manager";
    //忘记密码
    public static final String FORGET_PWD_ACTIVITY = "/activity/forget_pwd";
    //忘记登录密码
    public static final String FORGET_LOGIN_PWD_ACTIVITY = "/activity/forget_login_pwd";
    //建议详情
    public static final String ADVICE_DETAIL_ACTIVITY = "/activity/advice_detail";
    //添加银行卡
    public static final String ADD_BANK_CARD_ACTIVITY = "/activity/add_bank_card";
    //银行限额
    public static final String BANK_LIMIT = "/activity/bank_limit";
    //实名认证
    public static final String CERTIFICATION_ACTIVITY = "/activity/certification";

    /**
     * Separate from SET_PWD_ACTIVITY, UPDATE_LOGIN_PWD_ACTIVITY and FORGET_PWD_ACTIVITY; each of
     * these is its own route and cannot be swapped for another.
     */
    public static final String PWD_ACTIVITY = "/activity/pwd";
    //钱包地址
    public static final String WALLET_ADDRESS_ACTIVITY = "/activity/wallet_address";
    //添加钱包地址
    public static final String ADD_WALLET_ADDRESS_ACTIVITY = "/activity/add_wallet_address";
    //头像详情
    public static final String AVATAR_DETAIL_ACTIVITY = "/activity/avatar_detail";
}
