/*
 * Delivers mining owner income entries as a list of MasterListRes.MasterListInfo.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.MasterListRes;

import java.util.List;

/**
 * description:矿主收益列表
 */
public interface GetMiningMasterListListener extends BaseDataListener {
    void onGetMiningMasterList(List<MasterListRes.MasterListInfo> masterList);
}
