/*
 * Fetches home-page banners and announcements through RequestHelper and hands non-null data to a
 * HomePageListener. bannerStat sends a request for one banner id whose result is only printed.
 * Failures are printed and never reach the listener, so no callback arrives when a load fails. All
 * subscriptions go into one CompositeDisposable that unsubscribe disposes.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.HomePageListener;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.AnnouncementRes;
import lorviren.hashcloud.net.data.response.BannerRes;
import lorviren.hashcloud.net.data.response.CommonRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class HomePagePresenter implements IBasePresenter {
  private CompositeDisposable mDisposable = new CompositeDisposable();

  public void getBanner(final HomePageListener listener) {
    Map<String, String> map = new HashMap<>();
    // These are fixed filter values sent with every banner request.
    map.put("type", "1");
    map.put("status", "1");

    Disposable disposable = RequestHelper
        .getBanner(ApiGetUrl.BANNER_URL, map)
        .subscribe(new Consumer<BannerRes>() {
                     @Override
                     public void accept(@NonNull BannerRes res) throws Exception {
                       System.out.println("res:" + res.toString());
                       // The listener is called only when data is present; a response without data
                       // produces no callback.
                       if (res != null && res.getData() != null) {
                         listener.onGetBannerList(res.getData());
                       }
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  System.out.println("failed:" );
                }
            }
        );

    mDisposable.add(disposable);
  }

  public void bannerStat(int bannerId) {
    Map<String, String> map = new HashMap<>();

    map.put("id", String.valueOf(bannerId));

    // The id is passed both as the string argument to bannerStat and as the id entry of the map.
    Disposable disposable = RequestHelper
        .bannerStat(String.valueOf(bannerId), map)
        .subscribe(new Consumer<CommonRes>() {
                     @Override
                     public void accept(@NonNull CommonRes res) throws Exception {
                       System.out.println("res:" + res.toString());
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  System.out.println("failed:" );
                }
            }
        );

    mDisposable.add(disposable);
  }

  public void getAnnouncement(final HomePageListener listener) {
    // The announcement request carries no parameters, so the map stays empty.
    HashMap<String, String> map = new HashMap<>();

    Disposable disposable = RequestHelper
        .getAnnouncement(ApiGetUrl.ANNOUNCEMENT_URL, map)
        .subscribe(new Consumer<AnnouncementRes>() {
                     @Override
                     public void accept(@NonNull AnnouncementRes res) throws Exception {
                       System.out.println("res:" + res.toString());
                       if (res != null && res.getData() != null) {
                         listener.onGetAnnouncementList(res.getData());
                       }
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  System.out.println("failed:" );
                }
            }
        );

    mDisposable.add(disposable);
  }

  @Override
  public void unsubscribe() {
    // Disposes every pending request; any subscription added after this is disposed at once by the
    // container.
    mDisposable.dispose();
  }
}
