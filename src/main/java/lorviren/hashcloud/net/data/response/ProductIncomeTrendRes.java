/* Income trend of the products. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

public class ProductIncomeTrendRes extends CommonRes {
    /**
     * data holds several series, each with its own list of points, so callers iterate two levels;
     * either list may be null.
     */
    private List<ProductIncomeTrendData> data;

    public List<ProductIncomeTrendData> getData() {
        return data;
    }

    public static class ProductIncomeTrendData {
        private List<UserIncomeVO> list;

        public List<UserIncomeVO> getList() {
            return list;
        }
    }

    /**
     * incomeTime is a raw String, not the epoch long that FormatUtil's date methods expect.
     */
    public static class UserIncomeVO {
        private double income;
        private String incomeTime;

        public double getIncome() {
            return income;
        }

        public String getIncomeTime() {
            return incomeTime;
        }
    }
}
