/*
 * Delivers computing-power center data wrapped in GetComputerCenterRes.GetComputerCenterData, with
 * only a success callback declared.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.GetComputerCenterRes;

/**
 * description:获取算力中心数据
 */
public interface GetComputerCenterListener extends BaseDataListener {
    void onGetComputerCenterData(GetComputerCenterRes.GetComputerCenterData data);

}
