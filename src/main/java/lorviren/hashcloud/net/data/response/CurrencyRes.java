/* A CNY or BTC account. */
package lorviren.hashcloud.net.data.response;

/**
 * The account answer. Each amount is read as its own double, straight from the JSON.
 */
public class CurrencyRes extends CommonRes {
    private CurrencyData data;

    public CurrencyData getData() {
        return data;
    }

    public static class CurrencyData {
        private int id;
        private int accountId;
        /**
         * Three amounts are read independently. totalFee comes from the answer and is not computed
         * here from availableFee and frozenFee.
         */
        private double availableFee;
        private double totalFee;
        /**
         * 0.0 when the key is absent, the same as the other amounts.
         */
        private double frozenFee;

        public int getId() {
            return id;
        }

        public int getAccountId() {
            return accountId;
        }

        public double getAvailableFee() {
            return availableFee;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public double getFrozenFee() {
            return frozenFee;
        }
    }
}
