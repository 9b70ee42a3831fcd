/*
 * Sends the account-verification requests: binding a mobile number or email, real-name
 * authentication and updating a wallet address. Each method subscribes to a RequestHelper call,
 * keeps the Disposable in a CompositeDisposable cleared by unsubscribe, and routes the
 * CommonDataRes by code to a BindListener. A 200 calls onBindSuccess alone and a 401 calls
 * loginAgain. Any other code calls onRequestComplete(-1) and then onBindFailed with the server
 * message or a local fallback string, while a thrown error calls onBindFailed only.
 */
package lorviren.hashcloud.presenter;

import android.content.Context;
import android.text.TextUtils;

import lorviren.hashcloud.Interface.BindListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.data.response.CommonDataRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class BindPresenter implements IBasePresenter{
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Sends userName, type, userVerifyCode and code, taken from the arguments in that order. The
     * callbacks keep the context only to read the bind_failed fallback text.
     */
    public void bindingMobileOrEmail(final Context context,String userName, String bindType, String userVerifyCode,String authCode, final BindListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName",userName);
        params.put("type",bindType);
        params.put("userVerifyCode",userVerifyCode);
        params.put("code",authCode);
        Disposable disposable = RequestHelper.bindingMobileOrEmail(params)
                .subscribe(new Consumer<CommonDataRes>() {
                    @Override
                    public void accept(@NonNull CommonDataRes data) throws Exception {
                        System.out.println("res:" + data.toString());
                        if (data != null && data.getCode() == 200) {
                            // Success goes straight to onBindSuccess with no onRequestComplete
                            // call, unlike the failure path below it.
                            listener.onBindSuccess();
                        }else if (data.getCode() == 401) {
                            LoginManager.getInstance().loginAgain();
                        } else {
                            listener.onRequestComplete(-1);
                            // An absent or empty server message falls back to the local string, so
                            // onBindFailed always gets text. For example, a code 500 response with
                            // msg "" yields bind_failed.
                            if (data !=null && !TextUtils.isEmpty(data.getMsg())) {
                                listener.onBindFailed(data.getMsg());
                            } else {
                                listener.onBindFailed(context.getString(R.string.bind_failed));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The thrown error itself is not passed on; the listener only receives the
                        // fallback text.
                        System.out.println("failed:");
                        listener.onBindFailed(context.getString(R.string.bind_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Sends the real name as "name" and the ID number as "idCard". The flow matches
     * bindingMobileOrEmail, except that failures fall back to the certification_failed string.
     */
    public void realNameAuthentication(final Context context, String realName, String idCardNo,final BindListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name",realName);
        params.put("idCard",idCardNo);
        Disposable disposable = RequestHelper.realNameAuthentication(params)
                .subscribe(new Consumer<CommonDataRes>() {
                    @Override
                    public void accept(@NonNull CommonDataRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null && data.getCode() == 200) {
                            listener.onBindSuccess();
                        } else if (data.getCode() == 401) {
                            LoginManager.getInstance().loginAgain();
                        } else {
                            listener.onRequestComplete(-1);
                            if (data !=null && !TextUtils.isEmpty(data.getMsg())) {
                                listener.onBindFailed(data.getMsg());
                            } else {
                                listener.onBindFailed(context.getString(R.string.certification_failed));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        System.out.println("failed:");
                        listener.onBindFailed(context.getString(R.string.certification_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Passes the caller's map through unchanged and reports through the same BindListener
     * callbacks. Like realNameAuthentication, its fallback text on failure is
     * certification_failed.
     */
    public void updateWalletAddress(final Context context,Map<String, String> params,final BindListener listener) {
        Disposable disposable = RequestHelper.updateWalletAddress(params)
                .subscribe(new Consumer<CommonDataRes>() {
                    @Override
                    public void accept(@NonNull CommonDataRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null && data.getCode() == 200) {
                            listener.onBindSuccess();
                        } else if (data.getCode() == 401) {
                            LoginManager.getInstance().loginAgain();
                        } else {
                            listener.onRequestComplete(-1);
                            if (data !=null && !TextUtils.isEmpty(data.getMsg())) {
                                listener.onBindFailed(data.getMsg());
                            } else {
                                listener.onBindFailed(context.getString(R.string.certification_failed));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        System.out.println("failed:");
                        listener.onBindFailed(context.getString(R.string.certification_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
