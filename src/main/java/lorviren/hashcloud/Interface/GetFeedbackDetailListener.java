/*
 * Delivers one feedback entry, reusing the list item type FeedbackListRes.FeedbackListInfo.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.FeedbackListRes;

/**
 * description:获取反馈意见详情
 */
public interface GetFeedbackDetailListener extends BaseDataListener {
    void onGetFeedbackDetail(FeedbackListRes.FeedbackListInfo info);
}
