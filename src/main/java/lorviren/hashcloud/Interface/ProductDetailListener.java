/*
 * Delivers one product's detail as ProductRes.ProductInfo, the same type the product list uses.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.ProductRes;

/**
 * description:商品详情
 */
public interface ProductDetailListener extends BaseDataListener {
    void onGetProductDetail(ProductRes.ProductInfo productInfo);
}
