/*
 * Permission groups the app asks for at run time: storage, needed to save the update APK.
 */
package lorviren.hashcloud.utils;

import android.Manifest;

public class PermisionUtil {

    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
