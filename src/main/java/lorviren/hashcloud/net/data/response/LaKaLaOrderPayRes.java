/* Bank-card payment of an order: the charge id. */
package lorviren.hashcloud.net.data.response;

public class LaKaLaOrderPayRes extends CommonRes {
    private LaKaLaOrderPayData data;

    public LaKaLaOrderPayData getData() {
        return data;
    }

    public static class LaKaLaOrderPayData {
        private String id;

        public String getId() {
            return id;
        }
    }
}
