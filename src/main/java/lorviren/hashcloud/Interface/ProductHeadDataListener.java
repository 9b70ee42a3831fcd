/*
 * Delivers product header data as ProductHeadRes.ProductHeadData, with only a success callback
 * declared.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.ProductHeadRes;

/**
 * description:获取产品头部数据
 */
public interface ProductHeadDataListener extends BaseDataListener {
    void onGetDataSuccess(ProductHeadRes.ProductHeadData data);
}
