/*
 * Callback contract that reports whether a feedback submission succeeded, or failed with an error
 * message.
 */
package lorviren.hashcloud.Interface;

/**
 * description:提交意见反馈
 */
public interface AddFeedbackListener extends BaseDataListener {

    void onAddFeedbackSuccess();

    void onAddFeedbackFailed(String errorMsg);
}
