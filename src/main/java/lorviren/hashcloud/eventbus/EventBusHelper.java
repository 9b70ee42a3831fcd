/*
 * Groups the string event names sent over EventBus. Subscribers receive a plain String and compare
 * it with these values. Each nested interface holds the names for one feature area.
 */
package lorviren.hashcloud.eventbus;

/**
 * Values must stay distinct across all groups, since a subscriber sees only the string and cannot
 * tell which interface it came from.
 */
public class EventBusHelper {

    /**
     * Interface fields are implicitly public static final constants, which lets subscribers use
     * them as case labels in a switch on the event string.
     */
    public interface LoginAndLogoutEvent {
        String LOGOUT_SUCCESS = "logout_success";
        String LOGIN_SUCCESS = "login_success";
    }

    public interface HomeTabEvent {
        String TO_HOME_PAGE = "to_home_page";
        String TO_ORDER_CENTER = "to_order_center";
        String TO_PRODUCT_PAGE = "to_product_page";
    }

    public interface RegisterEvent {
        String REGISTER_SUCCESS = "register_success";
    }

    public interface OrderEvent {
        String CANCEL_ORDER_SUCCESS = "cancel_order_success"; //取消订单成功
    }

    public interface UpdateDataEvent {
        String UPDATE_PERSONAL_INFO_SUCCESS = "update_personal_info_success"; //更新个人信息
        String UPLOAD_AVATAR_SUCCESS = "upload_avatar_success"; //上传头像成功
    }
    public interface BindEvent {
        String REMOVE_BANK_CARD_SUCCESS = "remove_bank_card_success";
        String BIND_BANK_CARD_SUCCESS = "bind_bank_card_success";
        String ADD_WALLET_ADDRESS_SUCCESS = "add_wallet_address_success"; //添加钱包地址
    }
    public interface AccountEvent {
        String WITHDRAW_SUCCESS = "withdraw_success"; //提现成功
        String PAY_SUCCESS = "pay_success";
        String PAY_FAILED = "pay_failed";
        String RECHARGE_SUCCESS = "recharge_success";//充值成功
    }
    public interface FeedbackEvent {
        String ADD_FEEDBACK_SUCCESS = "add_feedback_success"; //添加反馈成功
    }
}
