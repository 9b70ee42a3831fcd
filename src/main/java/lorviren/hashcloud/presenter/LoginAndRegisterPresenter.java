/*
 * Runs the account requests through RequestHelper and maps each response onto listener callbacks:
 * the registration check, verification codes, both forms of registration, the Gt information
 * fetch, login and logout. Code 200 means success, and a non-200 response passes the server
 * message to the failure callback. A null response or a thrown error passes a string resource read
 * from the supplied Context. Login and logout also report onRequestComplete with 201 or -1. Every
 * subscription is kept in one CompositeDisposable that unsubscribe disposes.
 */
package lorviren.hashcloud.presenter;

import android.content.Context;

import lorviren.hashcloud.Interface.GetGtInfoListener;
import lorviren.hashcloud.Interface.LoginListener;
import lorviren.hashcloud.Interface.LogoutListener;
import lorviren.hashcloud.Interface.RegisterListener;
import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.data.LoginRequestData;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.CommonRes;
import lorviren.hashcloud.net.data.response.GetGtInfoRes;
import lorviren.hashcloud.net.data.response.IsRegisterRes;
import lorviren.hashcloud.net.data.response.LoginRes;
import lorviren.hashcloud.utils.GsonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginAndRegisterPresenter implements IBasePresenter {
  private CompositeDisposable mDisposable = new CompositeDisposable();

  /**
   * Sends the user name to IS_REGISTER_URL. The IsRegisterRes result and any error are only
   * printed, and no caller is notified.
   */
  public void getSuperCostarInfoRequest(String userName) {
    Map<String, String> map = new HashMap<>();
    map.put("userName", userName);

    Disposable disposable = RequestHelper
        .getIsRegister(ApiGetUrl.IS_REGISTER_URL, map)
        .subscribe(new Consumer<IsRegisterRes>() {
                     @Override
                     public void accept(@NonNull IsRegisterRes res) throws Exception {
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

  /**
   * 发送验证码
   * @param context 上下文
   * @param userName 用户名
   * @param type 类型
   * @param sendType 发送方式
   */
  public void sendCode(final Context context,
                       String userName,
                       final String type,
                       String sendType,
                       final SendCodeListener listener) {
    // The three values are sent as given. type is final so that both failure paths can hand it
    // back through onSendFailed.
    Map<String, String> map = new HashMap<>();
    map.put("userName", userName);
    map.put("type", type);
    map.put("sendType", sendType);

    Disposable disposable = RequestHelper
        .sendCode(map)
        .subscribe(new Consumer<CommonRes>() {
                     @Override
                     public void accept(@NonNull CommonRes res) throws Exception {
                       if (res != null) {
                         if (res.getCode() == 200) listener.onSendSuccess();
                         else if (res.getCode() == 401) {
                           LoginManager.getInstance().loginAgain();
                         } else listener.onSendFailed(type, res.getMsg());
                       } else
                         listener.onSendFailed(type, context.getString(R.string.send_code_fail));
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  listener.onSendFailed(type, context.getString(R.string.send_code_fail));
                }
            }
        );

    mDisposable.add(disposable);
  }

  /**
   * 注册
   * @param context 上下文
   * @param userName 用户名
   * @param password 登录密码
   * @param code 验证码
   * @param type 类型
   * @param listener 监听
   */
  public void register(final Context context,
                       String userName,
                       String password,
                       String code,
                       String type,
                       final RegisterListener listener) {
    // All four fields are sent under these keys as given, with no null or empty checks here.
    Map<String, String> map = new HashMap<>();
    map.put("userName", userName);
    map.put("password", password);
    map.put("code", code);
    map.put("type", type);

    Disposable disposable = RequestHelper.register(map).subscribe(new Consumer<CommonRes>() {
                                                              @Override
                                                              public void accept(@NonNull CommonRes res) throws Exception {
                                                                if (res != null) {
                                                                  if (res.getCode() == 200) {
                                                                    listener.onRegisterSuccess();
                                                                  } else if (res.getCode() == 401) {
                                                                    LoginManager.getInstance().loginAgain();
                                                                  } else listener.onRegisterFailed(res.getMsg());
                                                                } else
                                                                  listener.onRegisterFailed(context.getString(R.string.register_fail));
                                                              }
                                                            }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  listener.onRegisterFailed(context.getString(R.string.register_fail));
                }
            }
        );

    mDisposable.add(disposable);
  }

  /**
   * Takes a parameter map built by the caller instead of separate fields. Response handling
   * matches register, including the 401 path that makes no callback.
   */
  public void registerGt(final Context context,
                       Map<String, String> map,
                       final RegisterListener listener) {
    Disposable disposable = RequestHelper.registerGt(map).subscribe(new Consumer<CommonRes>() {
                                                              @Override
                                                              public void accept(@NonNull CommonRes res) throws Exception {
                                                                if (res != null) {
                                                                  if (res.getCode() == 200) {
                                                                    listener.onRegisterSuccess();
                                                                  } else if (res.getCode() == 401) {
                                                                    LoginManager.getInstance().loginAgain();
                                                                  } else listener.onRegisterFailed(res.getMsg());
                                                                } else
                                                                  listener.onRegisterFailed(context.getString(R.string.register_fail));
                                                              }
                                                            }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  listener.onRegisterFailed(context.getString(R.string.register_fail));
                }
            }
        );

    mDisposable.add(disposable);
  }

  /**
   * The Gt information request is sent with an empty map.
   */
  public void getGtInformation(final GetGtInfoListener listener) {
    HashMap<String, String> map = new HashMap<>();

    Disposable disposable = RequestHelper
        .getGtInformation(ApiGetUrl.GET_GEETTEST_URL, map)
        .subscribe(new Consumer<GetGtInfoRes>() {
                     @Override
                     public void accept(@NonNull GetGtInfoRes res) throws Exception {
                       // On 200 with data, the whole response object, not only its data, is
                       // serialized back to JSON with GsonUtil's Gson. The listener therefore
                       // receives the full response as text.
                       if (res.getCode() == 200 && res.getData() != null) {
                         listener.onGetGtInfoSuccess(GsonUtil.createGson().toJson(res));
                       } else listener.onGetGtInfoFailed(res.getMsg());
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  System.out.println("failed:" );
                  // The exception message becomes the failure text. Throwable.getMessage can
                  // return null, so the listener may receive null.
                  listener.onGetGtInfoFailed(e.getMessage());
                }
            }
        );

    mDisposable.add(disposable);
  }

  public void login(final Context context,
                    LoginRequestData requestData,
                    final LoginListener listener) {
    Disposable disposable = RequestHelper
        .login(requestData)
        .subscribe(new Consumer<LoginRes>() {
                     @Override
                     public void accept(@NonNull LoginRes res) throws Exception {
                       // only the status code is logged, the login data stays out of the log
                       System.out.println("res:" + res.getCode());
                       if (res != null) {
                         // On success, onRequestComplete(201) comes first, then onLoginSuccess,
                         // and only then does LoginManager save the member data. Code inside
                         // onLoginSuccess therefore runs before the new member has been stored.
                         if (res.getCode() == 200) {
                           listener.onRequestComplete(201);
                           listener.onLoginSuccess();
                           LoginManager.getInstance().saveLoginMember(res.getData());
                         } else {
                           // A failed login reports the message first and ends with -1. The
                           // null-response and error paths keep the same order with the
                           // request_fail string.
                           listener.onLoginFailed(res.getMsg());
                           listener.onRequestComplete(-1);
                         }
                       } else {
                         listener.onLoginFailed(context.getString(R.string.request_fail));
                         listener.onRequestComplete(-1);
                       }
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  listener.onLoginFailed(context.getString(R.string.request_fail));
                  listener.onRequestComplete(-1);
                }
            }
        );

    mDisposable.add(disposable);
  }

  public void logout(final Context context,
                     final LogoutListener listener) {
    // Logout sends an empty parameter map.
    Disposable disposable = RequestHelper
        .logout(new HashMap<>())
        .subscribe(new Consumer<CommonRes>() {
                     @Override
                     public void accept(@NonNull CommonRes res) throws Exception {
                       if (res != null) {
                         if (res.getCode() == 200) {
                           // Here onRequestComplete comes before the success or failure callback,
                           // the reverse of login's failure order.
                           listener.onRequestComplete(201);
                           listener.onLogoutSuccess();
                         } else {
                           listener.onRequestComplete(-1);
                           listener.onLogoutFailed(res.getMsg());
                         }
                       } else {
                         listener.onRequestComplete(-1);
                         listener.onLogoutFailed(context.getString(R.string.request_fail));
                       }
                     }
                   }
            , new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable e) throws Exception {
                  // A thrown error reports only -1; onLogoutFailed is not called on this path.
                  listener.onRequestComplete(-1);
                }
            }
        );

    mDisposable.add(disposable);
  }

  @Override
  public void unsubscribe() {
    // Disposes all pending account requests, and anything added to the container later is disposed
    // at once.
    mDisposable.dispose();
  }

}
