/*
 * Callback contract for checking an order's payment password, reporting success or a failure
 * message.
 */
package lorviren.hashcloud.Interface;

/**
 * description:校验订单支付密码
 */
public interface OrderCheckPwdListener extends BaseDataListener {
    void onOrderCheckPwdSuccess();

    void onOrderCheckPwdFailed(String msg);
}
