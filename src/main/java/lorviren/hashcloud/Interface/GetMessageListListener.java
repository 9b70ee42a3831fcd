/*
 * Delivers the message list wrapped in a single MessageListRes.MessageListData object rather than
 * a java.util.List.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.MessageListRes;

/**
 * description:获取消息列表
 */
public interface GetMessageListListener extends BaseDataListener {
    void onGetMessageListSuccess(MessageListRes.MessageListData messageList);
}
