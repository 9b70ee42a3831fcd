/*
 * Callback contract for a verification step; failure carries a string named errorCode.
 */
package lorviren.hashcloud.Interface;

/**
 * description:验证
 */
public interface VerifyListener extends BaseDataListener {
    void onVerifySuccess();

    void onVerifyFailed(String errorCode);
}
