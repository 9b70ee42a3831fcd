/*
 * File helper: deleteFile removes a file or a whole directory tree (used to clear the cache).
 */
package lorviren.hashcloud.utils;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
