/*
 * Delivers one order's detail as OrderDetailRes.OrderDetailData, with only a success callback
 * declared.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.OrderDetailRes;

/**
 * description:获取订单详情
 */
public interface GetOrderDetailListener extends BaseDataListener {
    void onGetOrderDetail(OrderDetailRes.OrderDetailData data);
}
