/*
 * Fetches the unread count, paged message lists and single message details through RequestHelper,
 * and sends a status change for a set of message ids. Results reach listeners as onRequestComplete
 * codes: 201 on success, -1 on failure and 405 when a list page lies past the last one. On success
 * the data callback follows. getMessageList resets or advances mPageNo and rolls it back on
 * failure. All requests are tracked in one CompositeDisposable that unsubscribe disposes.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.GetMessageDetailListener;
import lorviren.hashcloud.Interface.GetMessageListListener;
import lorviren.hashcloud.Interface.GetMessageUnReadListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.CommonDataRes;
import lorviren.hashcloud.net.data.response.MessageDetailRes;
import lorviren.hashcloud.net.data.response.MessageListRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter implements IBasePresenter {
  /**
   * Page size sent with every list request. It is kept as a string because the parameter map holds
   * strings.
   */
  private final String PAGESIZE = "10";
  /**
   * Page last requested by getMessageList, starting at 1. One counter serves every message type,
   * so changing type without a refresh continues from the other type's page.
   */
  private int mPageNo = 1;
  private CompositeDisposable mDisposable = new CompositeDisposable();

  public void getMessageUnRead( final GetMessageUnReadListener listener) {
    HashMap<String, String> map = new HashMap<>();

    Disposable disposable = RequestHelper
        .getMessageUnRead(ApiGetUrl.GET_MESSAGE_UNREAD_URL, map)
        .subscribe(new Consumer<CommonDataRes>() {
                     @Override
                     public void accept(@NonNull CommonDataRes res) throws Exception {
                       System.out.println("res:" + res.toString());
                       if (res != null) {
                         // On 200 the data is passed on. A 401 reports -1 and asks LoginManager to
                         // log in again.
                         if (res.getCode() == 200) {
                           listener.onRequestComplete(201);
                           listener.onGetMessageUnReadSuccess(res.getData());
                         } else if (res.getCode() == 401) {
                           listener.onRequestComplete(-1);
                           LoginManager.getInstance().loginAgain();
                         } else listener.onRequestComplete(-1);
                       } else {
                         listener.onRequestComplete(-1);
                       }
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  System.out.println("failed:");
                  listener.onRequestComplete(-1);
                }
            }
        );

    mDisposable.add(disposable);
  }

  public void getMessageList(String type, final GetMessageListListener listener, final Boolean isRefresh) {
    Map<String, String> map = new HashMap<>();

    // Resets or advances the page before sending, so the request carries the new page. Example:
    // after pages 1 and 2, a load-more asks for page 3 with pageSize 10.
    if(isRefresh) mPageNo = 1;
    else mPageNo++;
    map.put("pageNo", String.valueOf(mPageNo));
    map.put("pageSize", PAGESIZE);
    map.put("type", type);

    Disposable disposable = RequestHelper
        .getMessageList(ApiGetUrl.GET_MESSAGE_LIST_URL, map)
        .subscribe(new Consumer<MessageListRes>() {
                     @Override
                     public void accept(@NonNull MessageListRes res) throws Exception {
                       System.out.println("res:" + res.toString());
                       if (res != null) {
                         if (res.getCode() == 200) {
                           // 201 is sent before the page check, so a page past the end produces
                           // 201 and then 405, with no data callback.
                           listener.onRequestComplete(201);
                           MessageListRes.BaseEntityList baseEntityList = res.getData().getBaseEntityList();
                           // Without a BaseEntityList the page check is skipped and the data is
                           // delivered.
                           if(baseEntityList != null) {
                             int totalPage = baseEntityList.getTotalPage();
                             // Example: totalPage 3 and mPageNo 4 gives 405, and mPageNo keeps the
                             // value 4.
                             if (mPageNo > totalPage) {
                               listener.onRequestComplete(405);
                               return;
                             }
                           }
                           listener.onGetMessageListSuccess(res.getData());
                         } else if (res.getCode() == 401) {
                           // Each failure path of a load-more returns the counter to the page last
                           // shown, so a retry asks for the same page; a refresh stays at 1.
                           if (!isRefresh) mPageNo--;
                           LoginManager.getInstance().loginAgain();
                           listener.onRequestComplete(-1);
                         } else {
                           if (!isRefresh) mPageNo--;
                           listener.onRequestComplete(-1);
                         }
                       } else {
                         if (!isRefresh) mPageNo--;
                         listener.onRequestComplete(-1);
                       }
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  System.out.println("failed:");
                  if (!isRefresh) mPageNo--;
                  listener.onRequestComplete(-1);
                }
            }
        );

    mDisposable.add(disposable);
  }

  public void getMessageDetail( int messageId, final GetMessageDetailListener listener) {
    Map<String, String> map = new HashMap<>();
    // The detail is selected by the id parameter on a fixed URL.
    map.put("id", String.valueOf(messageId));

    Disposable disposable = RequestHelper
        .getMessageDetail(ApiGetUrl.GET_MESSAGE_DETAIL_URL, map)
        .subscribe(new Consumer<MessageDetailRes>() {
                     @Override
                     public void accept(@NonNull MessageDetailRes res) throws Exception {
                       System.out.println("res:" + res.toString());
                       if( res != null) {
                         if (res.getCode() == 200) {
                           listener.onRequestComplete(201);
                           listener.onGetMessageDetailSuccess(res.getData());
                         } else if (res.getCode() == 401) {
                           listener.onRequestComplete(-1);
                           LoginManager.getInstance().loginAgain();
                         } else listener.onRequestComplete(-1);
                       } else {
                         listener.onRequestComplete(-1);
                       }
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  System.out.println("failed:" );
                  listener.onRequestComplete(-1);
                }
            }
        );

    mDisposable.add(disposable);
  }

  public void messageDeal(String ids, String status) {
    Map<String, String> map = new HashMap<>();

    map.put("ids", ids);
    map.put("status", status);
    // isCheckAll is always sent as "0". The result of this request is only printed, and no caller
    // is notified.
    map.put("isCheckAll", "0");

    Disposable disposable = RequestHelper
        .messageDeal(map)
        .subscribe(new Consumer<CommonDataRes>() {
                     @Override
                     public void accept(@NonNull CommonDataRes res) throws Exception {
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

  @Override
  public void unsubscribe() {
    // Disposes all message requests; anything added to the disposed container later is disposed at
    // once.
    mDisposable.dispose();
  }
}
