/* One message: the same fields as a row of the message list. */
package lorviren.hashcloud.net.data.response;

public class MessageDetailRes extends CommonRes {
    private MessageDetailData data;

    public MessageDetailData getData() {
        return data;
    }

    public static class MessageDetailData extends MessageListRes.BaseEntityInfo {
    }
}
