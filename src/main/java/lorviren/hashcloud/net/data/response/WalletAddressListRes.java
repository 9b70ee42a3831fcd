/* The user's wallet addresses. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

public class WalletAddressListRes extends CommonRes {
    private List<WalletAddressListData> data;

    public List<WalletAddressListData> getData() {
        return data;
    }

    /**
     * Each entry holds only the address; data may be null as well as empty, so check both.
     */
    public static class WalletAddressListData {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
