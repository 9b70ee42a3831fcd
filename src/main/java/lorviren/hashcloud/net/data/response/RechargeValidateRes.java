/* Result of a bank-card charge code check. */
package lorviren.hashcloud.net.data.response;

public class RechargeValidateRes extends CommonRes {
    private RechargeValidateData data;

    public RechargeValidateData getData() {
        return data;
    }

    /**
     * result is a primitive boolean, so a missing value reads as false, the same as a failed
     * check; failureMsg may be null.
     */
    public static class RechargeValidateData {
        private boolean result;
        private String failureMsg;

        public boolean getResult() {
            return result;
        }

        public String getFailureMsg() {
            return failureMsg;
        }
    }
}
