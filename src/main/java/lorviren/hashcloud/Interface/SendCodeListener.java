/*
 * Callback contract for sending a verification code; failure carries both a type string and a
 * message string.
 */
package lorviren.hashcloud.Interface;

/**
 * description:发送验证码
 */
public interface SendCodeListener extends BaseDataListener {
    void onSendSuccess();
    void onSendFailed(String type, String message);
}
