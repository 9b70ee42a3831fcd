/* Recharge by bank card: the charge id. */
package lorviren.hashcloud.net.data.response;

public class RechargePayRes extends CommonRes {
    private RechargePayData data;

    public RechargePayData getData() {
        return data;
    }

    public static class RechargePayData {
        private String id;

        public String getId() {
            return id;
        }
    }
}
