/*
 * Delivers system configuration entries as a list of SystemConfigRes.SystemConfigData.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.SystemConfigRes;

import java.util.List;

/**
 * description:获取系统配置
 */
public interface GetSystemConfigListener extends BaseDataListener {
    void onGetSystemConfigSuccess(List<SystemConfigRes.SystemConfigData> systemConfigList);
}
