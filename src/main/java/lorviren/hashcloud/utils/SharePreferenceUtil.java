/* SharedPreferences helper: simple values by the default's type, and objects stored as Gson JSON. */
package lorviren.hashcloud.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import lorviren.hashcloud.application.MyApplication;

/**
 * Every method uses the one private file named by FILE_NAME, so the keys from setParam and
 * saveCacheObject share one namespace.
 */
public class SharePreferenceUtil {

    private static final String FILE_NAME = "hashcloud_share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored type follows the runtime type of object; any other type, Double included, is
     * stored as its toString() text.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object goes through putString with null, which SharedPreferences treats as
            // removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply();
    }

    /**
     * The getter is chosen by the default's type, which must match how the key was stored: reading
     * an int key with a Long default throws ClassCastException, and a null default reads it as a
     * String.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void saveCacheObject(String key, Object object) {
        // Uses the application context, so no Context is needed; a null object is stored as the
        // JSON text null, which getCacheObject reads back as null.
        getSp(MyApplication.getApplication()).edit().putString(key, GsonUtil.createGson().toJson(object)).apply();
    }

    public static <T> T getCacheObject(String key, Class<T> clazz) {
        String json = getSp(MyApplication.getApplication()).getString(key, null);
        // An absent or empty entry returns null without parsing; JSON that does not fit clazz
        // makes Gson throw.
        return TextUtils.isEmpty(json) ? null : GsonUtil.createGson().fromJson(json, clazz);
    }

    public static void clearObject(String key) {
        getSp(MyApplication.getApplication()).edit().remove(key).apply();
    }
}
