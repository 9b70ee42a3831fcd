/*
 * Callback contract that returns one bank card's details as BankCardInfoRes.BankCardInfoData on
 * success, with a failure callback that carries no data.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.BankCardInfoRes;

/**
 * description:获取用户银行卡信息
 */
public interface GetBankCardInfoListener extends BaseDataListener {
    void onGetBankCardInfoSuccess(BankCardInfoRes.BankCardInfoData bankCardInfoData);

    void onGetBankCardInfoFailed();
}
