/*
 * Success and failure callbacks here each carry a single raw String.
 */
package lorviren.hashcloud.Interface;

public interface GetGtInfoListener extends BaseDataListener {
    void onGetGtInfoSuccess(String data);

    void onGetGtInfoFailed(String message);
}
