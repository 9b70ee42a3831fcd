/*
 * Delivers computing-power center entries as a list of the same UserExampleVO type that the detail
 * listener receives one at a time.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.ComputerCenterDetailRes;

import java.util.List;

/**
 * description:获取算力中心列表数据
 */
public interface GetComputerCenterListListener extends BaseDataListener {
    void onGetComputerCenterListData(List<ComputerCenterDetailRes.UserExampleVO> list);
}
