/*
 * Delivers pre-order product data as ProductRes.ProductInfo on success, or a message on failure.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.ProductRes;

/**
 * description:预下单数据获取
 */
public interface OrderConfirmListener extends BaseDataListener {
    void onOrderConfirmSuccess(ProductRes.ProductInfo productInfo);

    void onOrderConfirmFailed(String msg);
}
