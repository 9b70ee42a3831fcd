/* Coupons usable for a product. */
package lorviren.hashcloud.net.data.response;

import java.io.Serializable;
import java.util.List;

public class ProductCouponListRes extends CommonRes {
    private ProductCouponPage data;

    public ProductCouponPage getData() {
        return data;
    }

    /**
     * totalPage and totalCount are separate ints, each read as 0 when absent; entitys may be null.
     */
    public static class ProductCouponPage {
        private int totalPage;
        private int totalCount;
        private List<CouponVO> entitys;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<CouponVO> getEntitys() {
            return entitys;
        }
    }

    /**
     * Serializable, so a chosen coupon can be passed whole; ProductRes.ProductInfo has setters for
     * the same two ids, couponId and userCouponId.
     */
    public static class CouponVO implements Serializable {
        private int id;
        private int userCouponId;
        private String name;
        /**
         * value is a String but limitValue is a double, so any arithmetic with value needs it
         * parsed first.
         */
        private String value;
        private double limitValue;
        private String endTime;
        /**
         * This list may be null as well as empty.
         */
        private List<String> productNameList;

        public int getId() {
            return id;
        }

        public int getUserCouponId() {
            return userCouponId;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public double getLimitValue() {
            return limitValue;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<String> getProductNameList() {
            return productNameList;
        }
    }
}
