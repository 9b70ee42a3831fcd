/*
 * Delivers hash rate points for the last day as a list of GetLastDayHashRateRes.HashRate entries.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.GetLastDayHashRateRes;

import java.util.List;

/**
 * description:获取近一日算力列表
 */
public interface GetLastDayHashRateListener extends BaseDataListener {
    void onGetLastDayHashRateList(List<GetLastDayHashRateRes.HashRate> lastDayHashRateList);
}
