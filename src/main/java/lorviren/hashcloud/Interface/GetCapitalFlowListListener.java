/*
 * Delivers capital flow records as a list of items typed CapitalFlowListRes.BankCardListInfo, with
 * no dedicated failure callback.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.CapitalFlowListRes;

import java.util.List;

/**
 * description:获取资金流水
 */
public interface GetCapitalFlowListListener extends BaseDataListener {
    void onGetCapitalFlowList(List<CapitalFlowListRes.BankCardListInfo> capitalFlowList);
}
