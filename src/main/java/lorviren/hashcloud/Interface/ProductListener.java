/*
 * Delivers products as a list of ProductRes.ProductInfo, with no dedicated failure callback.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.ProductRes;

import java.util.List;

/**
 * description:商品信息
 */
public interface ProductListener extends BaseDataListener {
    void onGetProductList(List<ProductRes.ProductInfo> productList);
}
