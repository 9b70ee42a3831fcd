/*
 * Delivers the feedback list; each item is the same FeedbackListInfo type that the detail listener
 * receives.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.FeedbackListRes;

import java.util.List;

/**
 * description:获取意见反馈列表数据
 */
public interface GetFeedbackListListener extends BaseDataListener {
    void onGetFeedbackList(List<FeedbackListRes.FeedbackListInfo> feedbackList);
}
