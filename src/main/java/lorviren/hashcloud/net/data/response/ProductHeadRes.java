/*
 * Response wrapper for a product header block: ProductHeadRes carries one ProductHeadData, which
 * holds difficulty, network hashrate, price and profit figures, with their unit and remaining-time
 * values kept as strings.
 */
package lorviren.hashcloud.net.data.response;

public class ProductHeadRes extends CommonRes {
    private ProductHeadData data;

    public ProductHeadData getData() {
        return data;
    }

    public void setData(ProductHeadData data) {
        this.data = data;
    }

    /**
     * ProductHeadData is an inner class, not a static one, so each instance holds a reference to
     * an enclosing ProductHeadRes, and code outside must create it as outer.new ProductHeadData();
     * the nested data types in GetLastDayHashRateRes and WithdrawInfoRes are static instead.
     */
    public class ProductHeadData {
        /**
         * The two remaining-time values are plain Strings, so no duration parsing or arithmetic
         * happens in this class.
         */
        private String diffAdjRemainTime;
        private String diffAdjRemainTimeNoDays;
        /**
         * The primitive double fields default to 0.0 when never set, so a missing value reads as
         * zero rather than null; only the String fields can be null.
         */
        private double difficulty;
        private String difficultyUnit;
        private String hashUnit;
        private double networkHashrate;
        private double price;
        /**
         * profitPer_T and profitPer_T_RMB are independent fields; neither is derived here from the
         * other or from price.
         */
        private double profitPer_T;
        private double profitPer_T_RMB;

        public String getDiffAdjRemainTime() {
            return diffAdjRemainTime;
        }

        public void setDiffAdjRemainTime(String diffAdjRemainTime) {
            this.diffAdjRemainTime = diffAdjRemainTime;
        }

        public double getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(double difficulty) {
            this.difficulty = difficulty;
        }

        public String getDifficultyUnit() {
            return difficultyUnit;
        }

        public void setDifficultyUnit(String difficultyUnit) {
            this.difficultyUnit = difficultyUnit;
        }

        public String getHashUnit() {
            return hashUnit;
        }

        public void setHashUnit(String hashUnit) {
            this.hashUnit = hashUnit;
        }

        public double getNetworkHashrate() {
            return networkHashrate;
        }

        public void setNetworkHashrate(double networkHashrate) {
            this.networkHashrate = networkHashrate;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getProfitPer_T() {
            return profitPer_T;
        }

        public void setProfitPer_T(double profitPer_T) {
            this.profitPer_T = profitPer_T;
        }

        public String getDiffAdjRemainTimeNoDays() {
            return diffAdjRemainTimeNoDays;
        }

        public void setDiffAdjRemainTimeNoDays(String diffAdjRemainTimeNoDays) {
            this.diffAdjRemainTimeNoDays = diffAdjRemainTimeNoDays;
        }

        public double getProfitPer_T_RMB() {
            return profitPer_T_RMB;
        }

        public void setProfitPer_T_RMB(double profitPer_T_RMB) {
            this.profitPer_T_RMB = profitPer_T_RMB;
        }
    }
}
