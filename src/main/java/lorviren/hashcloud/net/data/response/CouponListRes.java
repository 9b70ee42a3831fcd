/* The user's coupons. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

/**
 * Gson fills the list of coupons from data. Absent numbers stay 0 and absent strings stay null.
 */
public class CouponListRes extends CommonRes {
    private List<CouponListData> data;

    public List<CouponListData> getData() {
        return data;
    }

    public static class CouponListData {
        /**
         * id and couponId are two separate ints read from two JSON keys; neither one is derived
         * from the other.
         */
        private int id;
        private int couponId;
        /**
         * A raw int type code, kept as sent.
         */
        private int type;
        private String name;
        /**
         * value and rate arrive as strings, while limitValue is a double. Comparing value with
         * limitValue therefore needs value parsed first.
         */
        private String value;
        private String valueUnit;
        private String rate;
        private double limitValue;
        private String endTime;
        /**
         * A single string, not a list; any separators stay inside the text.
         */
        private String productNames;
        /**
         * A raw int status code, kept as sent.
         */
        private int status;

        public int getId() {
            return id;
        }

        public int getCouponId() {
            return couponId;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getValueUnit() {
            return valueUnit;
        }

        public String getRate() {
            return rate;
        }

        public double getLimitValue() {
            return limitValue;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getProductNames() {
            return productNames;
        }

        public int getStatus() {
            return status;
        }
    }
}
