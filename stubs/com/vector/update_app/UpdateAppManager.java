/*
 * Stand-in for AppUpdate's UpdateAppManager.download: downloads the bean's apk url into its target dir
 * (file name = last path segment of the url) on a worker thread through the bean's HttpManager, and
 * reports start, size, progress, finish and error to the callback on the main thread. It does not install.
 */
package com.vector.update_app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager {

    public static void download(Activity activity, final UpdateAppBean bean, final DownloadService.DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = bean.getApkFileUrl();
        String name = Uri.parse(url).getLastPathSegment();
        final String fileName = name == null ? "update.apk" : name;
        final HttpManager.FileCallback fileCallback = new HttpManager.FileCallback() {
            private boolean mMaxSent;

            @Override
            public void onBefore() {
            }

            @Override
            public void onProgress(final float progress, final long total) {
                main.post(() -> {
                    if (!mMaxSent && total > 0) {
                        mMaxSent = true;
                        callback.setMax(total);
                    }
                    callback.onProgress(progress, total);
                });
            }

            @Override
            public void onError(final String error) {
                main.post(() -> callback.onError(error));
            }

            @Override
            public void onResponse(final File file) {
                main.post(() -> callback.onFinish(file));
            }
        };
        main.post(callback::onStart);
        new Thread(() -> bean.getHttpManager().download(url, bean.getTargetPath(), fileName, fileCallback)).start();
    }
}
