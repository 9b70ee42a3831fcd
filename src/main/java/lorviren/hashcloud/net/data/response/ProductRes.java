/* One page of products; ProductInfo is also the product detail and the order confirmation. */
package lorviren.hashcloud.net.data.response;

import java.io.Serializable;
import java.util.List;

public class ProductRes extends CommonRes {
    private ProductPage data;

    public ProductPage getData() {
        return data;
    }

    /**
     * currentPage and totalPage both read 0 when absent; entitys may be null on an empty page.
     */
    public static class ProductPage {
        private int currentPage;
        private int totalPage;
        private List<ProductInfo> entitys;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ProductInfo> getEntitys() {
            return entitys;
        }
    }

    /**
     * ProductRes pages and OrderDetailRes.OrderDetailData both use this class, so a field change
     * affects every answer that carries a product. It is Serializable so it can be passed whole,
     * and all of its fields are primitives or Strings.
     */
    public static class ProductInfo implements Serializable {
        private int id;
        private int ptId;
        /**
         * name and productName are separate values; nothing here ties one to the other.
         */
        private String name;
        private String productName;
        private String label;
        private String introduction;
        private String description;
        /**
         * computePower and computePowerTotal are ints and unit is a String; no conversion between
         * them happens here.
         */
        private int computePower;
        private int computePowerTotal;
        private String unit;
        /**
         * salePriceUnit, price and priceTotal are three stored values; none is computed from the
         * others, so priceTotal need not equal price times num.
         */
        private double salePriceUnit;
        private double price;
        private double priceTotal;
        /**
         * num, restNum and lockNum are independent ints; nothing here keeps restNum plus lockNum
         * within num.
         */
        private int num;
        private int restNum;
        private int lockNum;
        private int time;
        /**
         * The start times are Strings, not epoch longs.
         */
        private String startSaleTime;
        private String startRunTime;
        /**
         * predict, powerDay and electricRate read as 0 when absent; unitWork is a String that may
         * be null.
         */
        private double predict;
        private String unitWork;
        private double powerDay;
        private double electricRate;
        /**
         * The two coupon ids are the only fields with setters, so a caller can store a coupon's
         * ids on the product; each stays 0 until set or bound.
         */
        private int couponId;
        private int userCouponId;

        public int getId() {
            return id;
        }

        public int getPtId() {
            return ptId;
        }

        public String getName() {
            return name;
        }

        public String getProductName() {
            return productName;
        }

        public String getLabel() {
            return label;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getDescription() {
            return description;
        }

        public int getComputePower() {
            return computePower;
        }

        public int getComputePowerTotal() {
            return computePowerTotal;
        }

        public String getUnit() {
            return unit;
        }

        public double getSalePriceUnit() {
            return salePriceUnit;
        }

        public double getPrice() {
            return price;
        }

        public double getPriceTotal() {
            return priceTotal;
        }

        public int getNum() {
            return num;
        }

        public int getRestNum() {
            return restNum;
        }

        public int getLockNum() {
            return lockNum;
        }

        public int getTime() {
            return time;
        }

        public String getStartSaleTime() {
            return startSaleTime;
        }

        public String getStartRunTime() {
            return startRunTime;
        }

        public double getPredict() {
            return predict;
        }

        public String getUnitWork() {
            return unitWork;
        }

        public double getPowerDay() {
            return powerDay;
        }

        public double getElectricRate() {
            return electricRate;
        }

        public int getCouponId() {
            return couponId;
        }

        /**
         * This changes the object in place, so every holder of the same ProductInfo reference sees
         * the new id.
         */
        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(int userCouponId) {
            this.userCouponId = userCouponId;
        }
    }
}
