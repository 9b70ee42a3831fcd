/* One message. */
package lorviren.hashcloud.net.data.response;

public class MessageDetailRes extends CommonRes {
    private MessageDetailData data;

    public MessageDetailData getData() {
        return data;
    }

    public static class MessageDetailData {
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
    }
}
