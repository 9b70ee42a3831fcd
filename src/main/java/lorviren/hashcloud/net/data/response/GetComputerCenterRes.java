/* Computing-centre summary of the console. */
package lorviren.hashcloud.net.data.response;

/**
 * Wraps one data object, which getData returns exactly as stored; it is null until set, so callers
 * must check it before reading the nested blocks.
 */
public class GetComputerCenterRes extends CommonRes {
    private GetComputerCenterData data;

    public GetComputerCenterData getData() {
        return data;
    }

    /**
     * Groups three independent blocks: compute-power counts, income with fees, and the totals; any
     * of them may be null, so read each behind its own check.
     */
    public static class GetComputerCenterData {
        private ComputePowerTotal computePowerTotal;
        private UserIncome userIncome;
        private UserIncomeTotal userIncomeTotal;

        public ComputePowerTotal getComputePowerTotal() {
            return computePowerTotal;
        }

        public UserIncome getUserIncome() {
            return userIncome;
        }

        public UserIncomeTotal getUserIncomeTotal() {
            return userIncomeTotal;
        }
    }

    /**
     * The counts are primitive ints, so an absent value reads as 0 and cannot be told apart from a
     * real zero.
     */
    public static class ComputePowerTotal {
        private int running;
        private int transfering;
        private int waiting;

        public int getRunning() {
            return running;
        }

        public int getTransfering() {
            return transfering;
        }

        public int getWaiting() {
            return waiting;
        }
    }

    /**
     * Income and electricity fees are separate doubles; any net figure is left to the caller.
     */
    public static class UserIncome {
        private double income;
        private double electricityFees;

        public double getIncome() {
            return income;
        }

        public double getElectricityFees() {
            return electricityFees;
        }
    }

    /**
     * Same shape as UserIncome, but the income field is named incomeTotal, so the two types do not
     * bind the same keys by field name.
     */
    public static class UserIncomeTotal {
        private double incomeTotal;
        private double electricityFees;

        public double getIncomeTotal() {
            return incomeTotal;
        }

        public double getElectricityFees() {
            return electricityFees;
        }
    }
}
