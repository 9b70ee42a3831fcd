/* Bank found by card number. */
package lorviren.hashcloud.net.data.response;

/**
 * Gson maps the single data object. Absent numeric fields stay 0 and absent strings stay null.
 */
public class BankCardInfoRes extends CommonRes {
    private BankCardInfoData data;

    public BankCardInfoData getData() {
        return data;
    }

    public static class BankCardInfoData {
        private int id;
        private String bankName;
        /**
         * A raw int code, kept as sent with no mapping here.
         */
        private int cardType;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public int getCardType() {
            return cardType;
        }
    }
}
