/* One page of capital flow of an account. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

/**
 * data holds the page count and the entries of one page. Each entry is a BankCardListInfo.
 */
public class CapitalFlowListRes extends CommonRes {
    private CapitalFlowPage data;

    public CapitalFlowPage getData() {
        return data;
    }

    public static class CapitalFlowPage {
        /**
         * The number of pages the server reports. It is 0 when the field is absent.
         */
        private int totalPage;
        /**
         * Null when the JSON has no entitys key, and an empty list when the array is empty.
         */
        private List<BankCardListInfo> entitys;

        public int getTotalPage() {
            return totalPage;
        }

        public List<BankCardListInfo> getEntitys() {
            return entitys;
        }
    }

    public static class BankCardListInfo {
        private String createTime;
        private int type;
        private String remark;
        /**
         * A double, so an amount such as 0.1 is held only approximately.
         */
        private double fee;
        /**
         * false after parsing unless the JSON has this key. The setter lets the app flip it for
         * each entry after loading.
         */
        private boolean hideCutLine;

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public double getFee() {
            return fee;
        }

        public boolean getHideCutLine() {
            return hideCutLine;
        }

        public void setHideCutLine(boolean hideCutLine) {
            this.hideCutLine = hideCutLine;
        }
    }
}
