/*
 * Stand-in for AppUpdate's HttpManager: the network side of an app update, given by the app.
 * download is called off the main thread; it may block until done and may call back from any thread.
 */
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /** Downloads url into the file path/fileName, reporting through callback. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        /** progress is a 0..1 fraction of total bytes (total <= 0 when unknown). */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
