/*
 * Callback contract for login; the failure callback carries a string named errorCode.
 */
package lorviren.hashcloud.Interface;

/**
 * description:登录
 */
public interface LoginListener extends BaseDataListener {
    void onLoginSuccess();

    void onLoginFailed(String errorCode);
}
