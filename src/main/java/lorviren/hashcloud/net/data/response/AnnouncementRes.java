/* Announcement list of the home page. */
package lorviren.hashcloud.net.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills data from the answer's JSON array. Each entry is Serializable, so a whole entry can
 * be put into an Intent or a Bundle.
 */
public class AnnouncementRes extends CommonRes {
    /**
     * Null when the answer carries no data field; Gson leaves absent fields unset.
     */
    private List<AnnouncementData> data;

    public List<AnnouncementData> getData() {
        return data;
    }

    public static class AnnouncementData implements Serializable {
        private int id;
        private String title;
        private String content;
        /**
         * Kept as the text the server sends and never parsed here.
         */
        private String createTime;

        public int getId() {
            return id;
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
    }
}
