/* Stand-in for AppUpdate's DownloadService: here only the holder of its DownloadCallback. */
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {

    /** Download events, all called on the main thread; progress is a 0..1 fraction. */
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
