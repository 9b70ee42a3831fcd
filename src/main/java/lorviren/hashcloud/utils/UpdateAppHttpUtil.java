/*
 * The update library's network side: streams the APK over HTTP into path/fileName, reporting the
 * fraction done (each whole percent), the finished file or the error.
 */
package lorviren.hashcloud.utils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // onBefore runs before any network work, so it fires even when the connection later fails.
        callback.onBefore();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 ends in onError before the file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onError("HTTP " + conn.getResponseCode());
                return;
            }
            // getContentLength gives -1 when no length is sent; then every percent is -1, equal to
            // the starting lastPercent, so onProgress never fires.
            long total = conn.getContentLength();
            File dir = new File(path);
            dir.mkdirs();
            File file = new File(dir, fileName);
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                done += len;
                // Progress fires only when the whole percent changes: for 1,000,000 bytes, the
                // first 8,192 give 0, a change from -1, so onProgress(0.008192, total) fires;
                // later chunks still at 0 are skipped.
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    callback.onProgress(total > 0 ? (float) done / total : 0f, total);
                }
            }
            fos.close();
            is.close();
            callback.onResponse(file);
        } catch (Exception e) {
            // Any exception, including a failed write, ends in onError with its text instead of
            // being thrown.
            callback.onError(e.toString());
        }
    }
}
