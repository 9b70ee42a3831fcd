/*
 * Callback contract for paying an order: success passes the payment response's data object, and
 * failure passes a string parameter named time.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.LaKaLaOrderPayRes;

/**
 * description:支付订单
 */
public interface OrderPayListener extends BaseDataListener {

    void onOrderPayData(LaKaLaOrderPayRes.LaKaLaOrderPayData body);

    void onOrderPayFailed(String time);
}
