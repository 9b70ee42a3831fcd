/* An order with its product. */
package lorviren.hashcloud.net.data.response;

import java.io.Serializable;

public class OrderDetailRes extends CommonRes {
    private OrderDetailData data;

    public OrderDetailData getData() {
        return data;
    }

    /**
     * The product is a ProductRes.ProductInfo, the same type as in product pages, so any change
     * there also reaches this answer.
     */
    public static class OrderDetailData {
        private Order order;
        private ProductRes.ProductInfo product;

        public Order getOrder() {
            return order;
        }

        public ProductRes.ProductInfo getProduct() {
            return product;
        }
    }

    /**
     * Serializable, so a whole order can be written by Java serialisation, for example into a
     * Bundle; every field is a primitive or a String, and OrderListRes uses this type for its
     * rows.
     */
    public static class Order implements Serializable {
        private int id;
        private String code;
        private int type;
        private int status;
        private String productName;
        private int num;
        private int time;
        /**
         * priceTotal and discountPrice are stored separately, and neither is derived from the
         * other here, so any amount to pay is worked out by the caller.
         */
        private double priceTotal;
        private double discountPrice;
        private String createTime;
        /**
         * The time fields are Strings that stay null when absent, unlike the numeric fields, which
         * fall back to 0.
         */
        private String payTime;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getProductName() {
            return productName;
        }

        public int getNum() {
            return num;
        }

        public int getTime() {
            return time;
        }

        public double getPriceTotal() {
            return priceTotal;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
