/* One page of mining-master records. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

public class MasterListRes extends CommonRes {
    private MasterPage data;

    public MasterPage getData() {
        return data;
    }

    /**
     * pages reads 0 when absent, so a paging loop bounded by it loads nothing further; list may be
     * null, not only empty.
     */
    public static class MasterPage {
        private int pages;
        private List<MasterListInfo> list;

        public int getPages() {
            return pages;
        }

        public List<MasterListInfo> getList() {
            return list;
        }
    }

    /**
     * All three values, createTime included, are plain strings that are not parsed here.
     */
    public static class MasterListInfo {
        private String userName;
        private String awardName;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getAwardName() {
            return awardName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
