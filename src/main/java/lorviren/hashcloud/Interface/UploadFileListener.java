/*
 * Callback contract for a file upload; neither the success nor the failure callback carries any
 * data.
 */
package lorviren.hashcloud.Interface;

/**
 * description:上传文件
 */
public interface UploadFileListener extends BaseDataListener {
    void onUploadFileSuccess();

    void onUploadFileFailed();
}
