/*
 * Delivers the coupons usable for the current product, with a separate int count passed beside the
 * list.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.ProductCouponListRes;

import java.util.List;

/**
 * description:当前产品可使用的优惠券
 */
public interface GetProductCouponListListener extends BaseDataListener {
    void onGetProductCouponList(List<ProductCouponListRes.CouponVO> couponList,int num);
}
