/* Envelope of every answer: code (200 success, 401 login lost, else failure) and msg. */
package lorviren.hashcloud.net.data.response;

public class CommonRes {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
