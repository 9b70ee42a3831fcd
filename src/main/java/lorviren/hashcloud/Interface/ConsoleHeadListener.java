/*
 * Delivers the console header's income data, typed as the nested IncomeData of
 * GetTotalComputerPowerAndIncomeRes.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.GetTotalComputerPowerAndIncomeRes;

/**
 * description:控制台头数据
 */
public interface ConsoleHeadListener extends BaseDataListener {

    void onConsoleHeadData(GetTotalComputerPowerAndIncomeRes.IncomeData data);
}
