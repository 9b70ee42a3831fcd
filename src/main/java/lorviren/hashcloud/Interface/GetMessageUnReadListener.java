/*
 * Reports how many messages are unread as a plain int.
 */
package lorviren.hashcloud.Interface;

/**
 * description:获取未读消息数量
 */
public interface GetMessageUnReadListener extends BaseDataListener {
    void onGetMessageUnReadSuccess(int unReadNum);
}
