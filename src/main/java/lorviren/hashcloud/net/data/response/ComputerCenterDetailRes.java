/* One computing-power instance. */
package lorviren.hashcloud.net.data.response;

/**
 * data is one UserExampleVO. ComputerCenterListRes uses the same class for each list entry, so a
 * detail answer and a list entry share one shape.
 */
public class ComputerCenterDetailRes extends CommonRes {
    private UserExampleVO data;

    public UserExampleVO getData() {
        return data;
    }

    public static class UserExampleVO {
        private int ptEpId;
        /**
         * The instance's own code field, separate from the envelope code that CommonRes holds.
         * Gson reads each one from its own level of the JSON.
         */
        private String code;
        private String productName;
        /**
         * A raw int status, kept as sent with no mapping here.
         */
        private int status;
        private String startRunTime;
        /**
         * hashrate and computePower are kept as strings, so any unit text sent with them stays in
         * the value.
         */
        private String hashrate;
        private String computePower;
        /**
         * A double, so income amounts are approximate binary values.
         */
        private double income;
        private String incomeTime;

        public int getPtEpId() {
            return ptEpId;
        }

        public String getCode() {
            return code;
        }

        public String getProductName() {
            return productName;
        }

        public int getStatus() {
            return status;
        }

        public String getStartRunTime() {
            return startRunTime;
        }

        public String getHashrate() {
            return hashrate;
        }

        public String getComputePower() {
            return computePower;
        }

        public double getIncome() {
            return income;
        }

        public String getIncomeTime() {
            return incomeTime;
        }
    }
}
