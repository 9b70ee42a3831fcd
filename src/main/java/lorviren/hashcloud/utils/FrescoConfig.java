/*
 * Loads network images into Fresco views (Fresco itself is initialised by MyApplication).
 */
package lorviren.hashcloud.utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoConfig {

    private static FrescoConfig mInstance;

    public static FrescoConfig getInstance() {
        if (mInstance == null) {
            mInstance = new FrescoConfig();
        }
        return mInstance;
    }

    public void loadImageView(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }
}
