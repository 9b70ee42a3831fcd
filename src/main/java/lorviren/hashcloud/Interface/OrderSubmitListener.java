/*
 * Callback contract for submitting an order; success passes an OrderDetailRes.Order, and failure
 * passes a message.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.OrderDetailRes;

/**
 * description:提交订单
 */
public interface OrderSubmitListener extends BaseDataListener {

    void onOrderSubmitSuccess(OrderDetailRes.Order data);

    void onOrderSubmitFailed(String msg);
}
