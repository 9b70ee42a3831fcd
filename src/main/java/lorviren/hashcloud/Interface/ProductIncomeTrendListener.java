/*
 * Delivers a product's historical income entries as a list of
 * ProductIncomeTrendRes.ProductIncomeTrendData.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.ProductIncomeTrendRes;

import java.util.List;

/**
 * description:产品收益历史数据列表
 */
public interface ProductIncomeTrendListener extends BaseDataListener {

    void onGetProductIncomeTrend(List<ProductIncomeTrendRes.ProductIncomeTrendData> incomeTrendList);
}
