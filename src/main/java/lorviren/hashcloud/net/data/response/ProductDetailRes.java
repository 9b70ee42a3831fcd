/*
 * Single-product response wrapper that reuses the ProductRes.ProductInfo shape from the list
 * response as its data payload.
 */
package lorviren.hashcloud.net.data.response;

public class ProductDetailRes extends CommonRes {

    private ProductRes.ProductInfo data;

    public ProductRes.ProductInfo getData() {
        return data;
    }

    public void setData(ProductRes.ProductInfo data) {
        this.data = data;
    }
}
