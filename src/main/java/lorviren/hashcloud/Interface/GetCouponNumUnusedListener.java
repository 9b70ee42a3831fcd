/*
 * Reports the number of the user's unused coupons as a plain int.
 */
package lorviren.hashcloud.Interface;

/**
 * description:获取用户未使用的优惠券数量
 */
public interface GetCouponNumUnusedListener extends BaseDataListener {
    void onGetCouponUnusedSuccess(int numUnused);
}
