/*
 * Callback contract for registration; failure carries a string named errorCode.
 */
package lorviren.hashcloud.Interface;

/**
 * description:注册
 */
public interface RegisterListener extends BaseDataListener {
    void onRegisterSuccess();
    void onRegisterFailed(String errorCode);
}
