/*
 * Callback contract for cancelling an order; failure carries a reason string.
 */
package lorviren.hashcloud.Interface;

/**
 * description:取消订单
 */
public interface OrderCancelListener extends BaseDataListener {
    void onOrderCancelSuccess();

    void onOrderCancelFailed(String reason);
}
