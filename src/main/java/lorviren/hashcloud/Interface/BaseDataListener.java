/*
 * Shared base for every listener interface in this package: two request lifecycle callbacks plus
 * named integer result codes that every subtype inherits.
 */
package lorviren.hashcloud.Interface;

/**
 * description:基础的数据监听
 */
public interface BaseDataListener {
    /**
     * Interface fields are implicitly public static final, so these codes are shared constants
     * that can be reached through any listener subtype.
     */
    int REQUEST_CODE_SUCCESS = 201;
    int REQUEST_CODE_FAILED = -1;
    int REQUEST_TOKEN_OVERDUE = 401;
    int REQUEST_CODE_FORBIDDEN = 403;
    int REQUEST_CODE_NOT_FOUND = 404;
    int REQUEST_END = 405;

    void onRequestStart();

    void onRequestComplete(int requestCode);
}
