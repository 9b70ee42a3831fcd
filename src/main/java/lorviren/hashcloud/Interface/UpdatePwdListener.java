/*
 * Callback contract for changing a password; failure carries a string named errorCode.
 */
package lorviren.hashcloud.Interface;

/**
 * description:修改密码
 */
public interface UpdatePwdListener extends BaseDataListener {
    void onUpdatePwdSuccess();

    void onUpdatePwdFailed(String errorCode);
}
