/*
 * Callback contract for a bind operation; the failure callback carries a string parameter named
 * errorCode.
 */
package lorviren.hashcloud.Interface;

/**
 * description:绑定
 */
public interface BindListener extends BaseDataListener {
    void onBindSuccess();

    void onBindFailed(String errorCode);
}
