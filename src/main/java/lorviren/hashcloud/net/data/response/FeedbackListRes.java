/* One page of the user's feedback. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

/**
 * A feedback page. It names its page count pages and its entries list, where the other page
 * answers use totalPage and entitys.
 */
public class FeedbackListRes extends CommonRes {
    private FeedbackPage data;

    public FeedbackPage getData() {
        return data;
    }

    public static class FeedbackPage {
        /**
         * 0 when absent. Together with list, this is the whole page data Gson reads.
         */
        private int pages;
        /**
         * Null when the JSON has no list key, and empty when the array is empty.
         */
        private List<FeedbackListInfo> list;

        public int getPages() {
            return pages;
        }

        public List<FeedbackListInfo> getList() {
            return list;
        }
    }

    public static class FeedbackListInfo {
        private int feedbackId;
        private String content;
        private String createTime;
        /**
         * A raw int reply status, kept as sent.
         */
        private int replyStatus;
        /**
         * replyContent and replyTime stay null when the JSON lacks them, for example before any
         * reply exists.
         */
        private String replyContent;
        private String replyTime;

        public int getFeedbackId() {
            return feedbackId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getReplyStatus() {
            return replyStatus;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyTime() {
            return replyTime;
        }
    }
}
