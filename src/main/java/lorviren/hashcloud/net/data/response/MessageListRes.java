/* One page of messages of a type, with the unread counts. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

public class MessageListRes extends CommonRes {
    private MessageListData data;

    public MessageListData getData() {
        return data;
    }

    /**
     * One answer carries a page of messages plus separate activity and system unread counts, each
     * read as 0 when absent.
     */
    public static class MessageListData {
        private BaseEntityList baseEntityList;
        private int activityMessageCount;
        private int systemMessageCount;

        public BaseEntityList getBaseEntityList() {
            return baseEntityList;
        }

        public int getActivityMessageCount() {
            return activityMessageCount;
        }

        public int getSystemMessageCount() {
            return systemMessageCount;
        }
    }

    /**
     * The entitys spelling is the key the field binds to, so it cannot be corrected without
     * breaking the binding; totalPage reads 0 when absent.
     */
    public static class BaseEntityList {
        private int totalPage;
        private List<BaseEntityInfo> entitys;

        public int getTotalPage() {
            return totalPage;
        }

        public List<BaseEntityInfo> getEntitys() {
            return entitys;
        }
    }

    /**
     * MessageDetailRes.MessageDetailData extends this class, so adding or renaming a field here
     * changes both the list rows and the single-message answer.
     */
    public static class BaseEntityInfo {
        private int id;
        private int type;
        private String title;
        private String content;
        private String createTime;
        private int status;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so a caller can change a row's status in place
         * without refetching; nothing here sends the change anywhere.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
