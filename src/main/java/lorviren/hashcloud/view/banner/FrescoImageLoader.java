/*
 * Makes the banner's page views (Fresco image views) and loads a BannerData's image into one;
 * a BannerData without an image leaves the page empty.
 */
package lorviren.hashcloud.view.banner;

import android.content.Context;

import lorviren.hashcloud.net.data.response.BannerRes;
import lorviren.hashcloud.utils.FrescoConfig;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImageLoader {

    public SimpleDraweeView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }

    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        FrescoConfig.getInstance().loadImageView(imageView, ((BannerRes.BannerData) path).getImageUrl());
    }
}
