/* Answer whose data is a number (unread counts) or not read. */
package lorviren.hashcloud.net.data.response;

public class CommonDataRes extends CommonRes {
    private int data;

    public int getData() {
        return data;
    }
}
