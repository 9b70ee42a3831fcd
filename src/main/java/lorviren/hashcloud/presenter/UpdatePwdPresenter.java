/*
 * Sends a password-change request built from the caller's fields and reports the outcome to an
 * UpdatePwdListener. updatePwd assembles a string map, passes it to RequestHelper.updatePwd and
 * keeps the subscription in mDisposable so unsubscribe can cancel it. Code 200 means success, 401
 * calls LoginManager.loginAgain without notifying the listener, and any other code, a null
 * response or a stream error reports failure.
 */
package lorviren.hashcloud.presenter;

import android.content.Context;
import android.text.TextUtils;

import lorviren.hashcloud.Interface.UpdatePwdListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.data.response.CommonRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdPresenter implements IBasePresenter {

    /**
     * Holds every request subscription; after dispose, any subscription added later is disposed at
     * once, so requests started after unsubscribe are cancelled immediately.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public void updatePwd(final Context context, String userName, String oldPassword, String newPassword, String repeatPassword, String code, String phoneCode, final UpdatePwdListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        // The old password is optional: a null or empty value leaves the password key out entirely
        // rather than sending an empty string.
        if (!TextUtils.isEmpty(oldPassword)) {
            params.put("password", oldPassword);
        }
        params.put("newPassword", newPassword);
        // repeatPassword is sent under the key passwordType and phoneCode under type, so the
        // server sees these key names, not the parameter names.
        params.put("passwordType", repeatPassword);
        params.put("code", code);
        params.put("type", phoneCode);

        Disposable disposable = RequestHelper.updatePwd(params)
                .subscribe(new Consumer<CommonRes>() {
                    @Override
                    public void accept(@NonNull CommonRes res) throws Exception {
                        if (res != null) {
                            if (res.getCode() == 200) {
                                listener.onUpdatePwdSuccess();
                            } else if (res.getCode() == 401) {
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onUpdatePwdFailed(res.getMsg());
                            }
                        } else {
                            listener.onUpdatePwdFailed(context.getString(R.string.update_pwd_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any request error gets the same localized message as a null response, so
                        // the listener cannot tell the two apart.
                        listener.onUpdatePwdFailed(context.getString(R.string.update_pwd_fail));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
