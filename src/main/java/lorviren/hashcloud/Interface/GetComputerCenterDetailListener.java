/*
 * Delivers the detail of one computing-power center as a single
 * ComputerCenterDetailRes.UserExampleVO.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.ComputerCenterDetailRes;

/**
 * description:获取算力中心详情数据
 */
public interface GetComputerCenterDetailListener extends BaseDataListener {

    void onGetComputerCenterDetailData(ComputerCenterDetailRes.UserExampleVO info);
}
