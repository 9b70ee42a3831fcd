/*
 * Response wrapper whose data payload reuses FeedbackListRes.FeedbackListInfo, so a single
 * feedback detail has the same shape as a list item.
 */
package lorviren.hashcloud.net.data.response;

public class FeedbackDetailRes extends CommonRes {
    private FeedbackListRes.FeedbackListInfo data;

    public FeedbackListRes.FeedbackListInfo getData() {
        return data;
    }

    public void setData(FeedbackListRes.FeedbackListInfo data) {
        this.data = data;
    }
}
