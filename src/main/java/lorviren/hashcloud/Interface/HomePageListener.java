/*
 * Home page data arrives through two independent callbacks, one with the announcement list and one
 * with the banner list, each typed from its own response class.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.AnnouncementRes;
import lorviren.hashcloud.net.data.response.BannerRes;

import java.util.List;

/**
 * description:首页数据
 */
public interface HomePageListener extends BaseDataListener {
    void onGetAnnouncementList(List<AnnouncementRes.AnnouncementData> announcementList);

    void onGetBannerList(List<BannerRes.BannerData> bannerList);
}
