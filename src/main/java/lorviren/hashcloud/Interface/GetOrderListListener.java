/*
 * Delivers orders as a list of OrderDetailRes.Order, the same type that order submission passes on
 * success.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.OrderDetailRes;

import java.util.List;

/**
 * description:获取订单列表
 */
public interface GetOrderListListener extends BaseDataListener {
    void onGetOrderList(List<OrderDetailRes.Order> orderList);
}
