/*
 * Delivers one message's detail as MessageDetailRes.MessageDetailData, with only a success
 * callback declared.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.MessageDetailRes;

/**
 * description:获取消息详情
 */
public interface GetMessageDetailListener extends BaseDataListener {
    void onGetMessageDetailSuccess(MessageDetailRes.MessageDetailData data);
}
