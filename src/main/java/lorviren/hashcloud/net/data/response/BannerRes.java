/* Banner list of the home page. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

/**
 * Gson fills the list of banners from data. Absent strings stay null and an absent id stays 0.
 */
public class BannerRes extends CommonRes {
    private List<BannerData> data;

    public List<BannerData> getData() {
        return data;
    }

    /**
     * id is an int, while ApiBannerStat takes its path id as a String, so a caller converts it
     * before reporting a click.
     */
    public static class BannerData {
        private int id;
        private String title;
        private String imageUrl;
        private String linkUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
