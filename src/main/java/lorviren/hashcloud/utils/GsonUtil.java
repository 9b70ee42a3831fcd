/* The app's Gson instance. */
package lorviren.hashcloud.utils;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * Shared by all callers; a Gson instance is thread-safe, so no locking is needed.
     */
    private static final Gson GSON = new Gson();

    public static Gson createGson() {
        return GSON;
    }
}
