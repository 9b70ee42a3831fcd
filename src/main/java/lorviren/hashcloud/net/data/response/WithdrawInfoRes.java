/*
 * Response wrapper for withdrawal data: WithdrawInfoRes carries one WithdrawInfoData, which
 * AccountPresenter.getWithdrawInfo hands to its listener on code 200 without a null check, so the
 * listener can receive null data.
 */
package lorviren.hashcloud.net.data.response;

public class WithdrawInfoRes extends CommonRes {
    private WithdrawInfoData data;

    public WithdrawInfoData getData() {
        return data;
    }

    public void setData(WithdrawInfoData data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created without an enclosing WithdrawInfoRes, unlike
     * ProductHeadRes.ProductHeadData.
     */
    public static class WithdrawInfoData {
        /**
         * The int and double fields default to 0 and 0.0 until set, so an absent count, fee or id
         * reads as zero; only address can be null.
         */
        private int accountId;
        private String address;
        /**
         * Amounts are binary floating-point doubles, so a value such as 0.1 is held only
         * approximately, and == on these amounts compares those approximations exactly.
         */
        private double availableFee;
        private int freePutForwardCount;
        private double freePutForwardFee;
        private int id;
        private double putForwardAmountLeast;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getAvailableFee() {
            return availableFee;
        }

        public void setAvailableFee(double availableFee) {
            this.availableFee = availableFee;
        }

        public int getFreePutForwardCount() {
            return freePutForwardCount;
        }

        public void setFreePutForwardCount(int freePutForwardCount) {
            this.freePutForwardCount = freePutForwardCount;
        }

        public double getFreePutForwardFee() {
            return freePutForwardFee;
        }

        public void setFreePutForwardFee(double freePutForwardFee) {
            this.freePutForwardFee = freePutForwardFee;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPutForwardAmountLeast() {
            return putForwardAmountLeast;
        }

        public void setPutForwardAmountLeast(double putForwardAmountLeast) {
            this.putForwardAmountLeast = putForwardAmountLeast;
        }
    }
}
