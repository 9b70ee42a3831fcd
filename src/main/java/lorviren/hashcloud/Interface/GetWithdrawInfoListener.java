/*
 * Delivers withdrawal details as WithdrawInfoRes.WithdrawInfoData.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.WithdrawInfoRes;

/**
 * description:获取提现详情信息
 */
public interface GetWithdrawInfoListener extends BaseDataListener {
    void onGetWithdrawInfo(WithdrawInfoRes.WithdrawInfoData data);
}
