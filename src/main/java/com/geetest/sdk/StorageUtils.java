/*
 * Static helpers that ask Android's Environment whether shared external storage is mounted and
 * return its root's absolute path.
 */
package com.geetest.sdk;

import android.os.Environment;

public class StorageUtils {

    public static boolean isExternalStorageMounted(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExternalStoragePath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
