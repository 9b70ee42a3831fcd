/*
 * Sends feedback requests through RequestHelper and turns each response into listener callbacks.
 * onRequestComplete gets 201 on success and -1 on any failure, and the list, detail or add result
 * goes to the matching listener method. Every subscription is collected in one
 * CompositeDisposable, so unsubscribe cancels every request still running. The list call and
 * getCurrentPageNo share mPageNo, the page last asked for.
 */
package lorviren.hashcloud.presenter;

import android.content.Context;

import lorviren.hashcloud.Interface.AddFeedbackListener;
import lorviren.hashcloud.Interface.GetFeedbackDetailListener;
import lorviren.hashcloud.Interface.GetFeedbackListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.data.AddFeedbackData;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.CommonDataRes;
import lorviren.hashcloud.net.data.response.FeedbackDetailRes;
import lorviren.hashcloud.net.data.response.FeedbackListRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter implements IBasePresenter {
  /**
   * Page most recently requested by getFeedbackList, starting at 1. It is advanced before a
   * load-more is sent and stepped back if that load-more fails.
   */
  private int mPageNo = 1;
  private CompositeDisposable mDisposable = new CompositeDisposable();

  /**
   * 获取工单列表
   * @param isRefresh 是否刷新
   * @param listener  监听
   */
  public void getFeedbackList(final Boolean isRefresh,
                              final GetFeedbackListListener listener) {
    Map<String, String> map = new HashMap<>();

    // The page changes before the request goes out, so the map and the response handler see the
    // same number. Example: showing page 2, a load-more sends pageNo 3, while a refresh sends 1
    // whatever page was shown.
    if (isRefresh) mPageNo = 1;
    else mPageNo++;
    map.put("pageNo", String.valueOf(mPageNo));

    Disposable disposable = RequestHelper
        .getFeedbackList(ApiGetUrl.GET_FEEDBACK_LIST_URL, map)
        .subscribe(new Consumer<FeedbackListRes>() {
                     @Override
                     public void accept(@NonNull FeedbackListRes res) throws Exception {

                       // Only a 200 code with data counts as success, and the listener then gets
                       // 201 rather than the server's 200.
                       if (res != null && res.getCode() == 200
                           && res.getData() != null) {
                         listener.onRequestComplete(201);

                         // A page past the last one delivers null instead of a list. Example:
                         // pages 3 and mPageNo 4 gives null, and mPageNo keeps the value 4.
                         if (mPageNo > res.getData().getPages())
                           listener.onGetFeedbackList(null);
                         else
                           listener.onGetFeedbackList(res.getData().getList());
                       } else if (res.getCode() == 401) {
                         // A failed load-more gives its page back, so the next attempt asks for
                         // the same page again; a refresh stays at 1. A 401 also asks LoginManager
                         // to log in again.
                         if (!isRefresh) mPageNo--;
                         listener.onRequestComplete(-1);
                         LoginManager.getInstance().loginAgain();
                       } else {
                         if (!isRefresh) mPageNo--;
                         listener.onRequestComplete(-1);
                       }
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  // Errors roll the page back in the same way as a rejected response.
                  if (!isRefresh) mPageNo--;
                  listener.onRequestComplete(-1);
                }
            }
        );

    mDisposable.add(disposable);
  }

  /**
   * 获取工单详情
   * @param feedbackId 反馈id
   * @param listener 监听
   */
  public void getFeedbackDetail(final int feedbackId,
                                final GetFeedbackDetailListener listener) {
    Map<String, String> map = new HashMap<>();
    // The id goes both into the parameter map and onto the end of the URL.
    map.put("feedbackId", String.valueOf(feedbackId));
    Disposable disposable = RequestHelper
        .getFeedbackDetail(ApiGetUrl.GET_FEEDBACK_DETAIL_LIST_URL + feedbackId, map)
        .subscribe(new Consumer<FeedbackDetailRes>() {
                     @Override
                     public void accept(@NonNull FeedbackDetailRes res) throws Exception {

                       if (res != null && res.getCode() == 200
                           && res.getData() != null) {
                         listener.onRequestComplete(201);
                         listener.onGetFeedbackDetail(res.getData());
                       } else if (res.getCode() == 401) {
                         listener.onRequestComplete(-1);
                         LoginManager.getInstance().loginAgain();
                       } else listener.onRequestComplete(-1);
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  listener.onRequestComplete(-1);
                }
            }
        );

    mDisposable.add(disposable);
  }

  /**
   * 获取页码
   */
  public int getCurrentPageNo() {
    // Includes the rollback after a failed load-more and the advanced value after a past-the-end
    // page.
    return mPageNo;
  }

  /**
   * 添加反馈
   * @param context 上下文
   * @param requestData 反馈数据
   */
  public void addFeedback(final Context context,
                          AddFeedbackData requestData,
                          final AddFeedbackListener listener) {
    Disposable disposable = RequestHelper.addFeedback(requestData)
        .subscribe(new Consumer<CommonDataRes>() {
                     @Override
                     public void accept(@NonNull CommonDataRes res) throws Exception {
                       System.out.println("res:" + res.toString());
                       // A non-200 code passes the server's message to onAddFeedbackFailed. A null
                       // response or an error uses the add_feedback_fail string, which is why a
                       // Context is needed.
                       if (res != null) {
                         if (res.getCode() == 200) listener.onAddFeedbackSuccess();
                         else listener.onAddFeedbackFailed(res.getMsg());
                       } else
                         listener.onAddFeedbackFailed(context.getString(R.string.add_feedback_fail));
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  listener.onAddFeedbackFailed(context.getString(R.string.add_feedback_fail));
                }
            }
        );

    mDisposable.add(disposable);
  }

  @Override
  public void unsubscribe() {
    // A disposed CompositeDisposable disposes anything added later, so requests started after this
    // call never deliver results.
    mDisposable.dispose();
  }
}
