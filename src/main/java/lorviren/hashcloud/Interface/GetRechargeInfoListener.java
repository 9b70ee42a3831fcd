/*
 * Callback contract for recharge details: success carries RechargePayRes.RechargePayData, and
 * failure carries a message string.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.RechargePayRes;

/**
 * description:获取充值详情
 */
public interface GetRechargeInfoListener extends BaseDataListener {
    void onGetRechargeInfo(RechargePayRes.RechargePayData rechargePayData);

    void onGetRechargeInfoFailed(String msg);
}
