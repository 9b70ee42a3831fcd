/*
 * Delivers the user's bank cards as a list of BankCardListRes.BankCardListData; no separate
 * failure callback is declared.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.BankCardListRes;

import java.util.List;

/**
 * description:获取用户银行卡信息列表
 */
public interface GetBankCardListListener extends BaseDataListener {
    void onGetBankCardListSuccess(List<BankCardListRes.BankCardListData> bankCardList);
}
