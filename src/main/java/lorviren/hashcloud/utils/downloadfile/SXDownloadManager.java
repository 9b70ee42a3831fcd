/*
 * Downloads the update APK into the app's cache folder, showing the bytes read on the given
 * horizontal ProgressDialog.
 */
package lorviren.hashcloud.utils.downloadfile;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SXDownloadManager {

    /**
     * Reads the whole body on the calling thread, so on Android it must run off the main thread;
     * every failure is thrown to the caller.
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5000);
        // The maximum is the Content-Length, which is -1 when unknown; progress is still set to
        // the raw byte count.
        pd.setMax(conn.getContentLength());
        Context context = pd.getContext();
        // Falls back to the internal cache when no external cache exists; the fixed name
        // update.apk means each download overwrites the last.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "update.apk");
        InputStream is = conn.getInputStream();
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        // total is an int byte count, updated on the dialog after every chunk of up to 8,192
        // bytes.
        int total = 0;
        while ((len = is.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            total += len;
            pd.setProgress(total);
        }
        fos.close();
        is.close();
        return file;
    }
}
