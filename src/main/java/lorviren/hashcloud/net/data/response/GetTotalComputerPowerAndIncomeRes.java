/* Income history and last day's income of the console. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

public class GetTotalComputerPowerAndIncomeRes extends CommonRes {
    private IncomeData data;

    public IncomeData getData() {
        return data;
    }

    /**
     * The history list and the two last-day doubles are independent: incomeList may be null or
     * empty while the doubles read 0.
     */
    public static class IncomeData {
        private List<UserIncome> incomeList;
        private double lastDayIncome;
        private double lastDayElectricityFees;

        public List<UserIncome> getIncomeList() {
            return incomeList;
        }

        public double getLastDayIncome() {
            return lastDayIncome;
        }

        public double getLastDayElectricityFees() {
            return lastDayElectricityFees;
        }
    }

    public static class UserIncome {
        private double income;
        /**
         * incomeTime stays the raw String; FormatUtil's date methods take a long, so it must be
         * converted before it can use them.
         */
        private String incomeTime;

        public double getIncome() {
            return income;
        }

        public String getIncomeTime() {
            return incomeTime;
        }
    }
}
