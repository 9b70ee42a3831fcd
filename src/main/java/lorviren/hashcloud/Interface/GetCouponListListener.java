/*
 * Delivers the user's coupons as a list of CouponListRes.CouponListData, with no dedicated failure
 * callback.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.CouponListRes;

import java.util.List;

/**
 * description:获取优惠券列表
 */
public interface GetCouponListListener extends BaseDataListener {
    void onGetCouponList(List<CouponListRes.CouponListData> couponList);
}
