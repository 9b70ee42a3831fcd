/*
 * Told which banner page (0-based index into the banner's image list) was tapped.
 */
package lorviren.hashcloud.view.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
