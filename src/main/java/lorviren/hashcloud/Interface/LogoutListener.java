/*
 * Callback contract for logout, reporting success or a failure string named errorCode.
 */
package lorviren.hashcloud.Interface;

/**
 * description:退出
 */
public interface LogoutListener extends BaseDataListener {
    void onLogoutSuccess();

    void onLogoutFailed(String errorCode);
}
