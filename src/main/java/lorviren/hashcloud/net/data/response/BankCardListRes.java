/* The user's bank cards. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

/**
 * A list answer whose entries, unlike most response entries here, can be changed after parsing.
 */
public class BankCardListRes extends CommonRes {
    private List<BankCardListData> data;

    public List<BankCardListData> getData() {
        return data;
    }

    /**
     * id, bankName and cardNo have setters, so an entry can also be built or edited locally. icon
     * and cardType can only be filled by Gson.
     */
    public static class BankCardListData {
        /**
         * A String here, while BankCardInfoData.id is an int.
         */
        private String id;
        private String bankName;
        /**
         * Stored exactly as received; no masking or formatting is done here.
         */
        private String cardNo;
        private String icon;
        private int cardType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getIcon() {
            return icon;
        }

        public int getCardType() {
            return cardType;
        }
    }
}
