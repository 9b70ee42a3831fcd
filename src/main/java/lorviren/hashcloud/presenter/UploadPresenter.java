/*
 * Uploads a list of files through RequestHelper.uploadAvatar and reports the result to an
 * UploadFileListener. The subscription is added to mDisposable so unsubscribe can cancel it. Code
 * 200 signals success, 401 calls LoginManager.loginAgain without notifying the listener, and any
 * other code or a stream error calls onUploadFileFailed, which carries no message.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.UploadFileListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.data.response.CommonDataRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UploadPresenter implements IBasePresenter {

    private CompositeDisposable mDisposable = new CompositeDisposable();

    public void uploadFile(List<File> list, final UploadFileListener listener) {
        // A new empty map is passed on each call, so no extra form fields go with the files.
        Disposable disposable = RequestHelper.uploadAvatar(new HashMap<>(), list)
                .subscribe(new Consumer<CommonDataRes>() {
                    @Override
                    public void accept(@NonNull CommonDataRes commonRes) throws Exception {
                        System.out.println("res:" + commonRes.toString());
                        if (commonRes != null && commonRes.getCode() == 200) {
                            listener.onUploadFileSuccess();
                        } else if (commonRes.getCode() == 401) {
                            LoginManager.getInstance().loginAgain();
                        } else {
                            listener.onUploadFileFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The throwable is only marked by a line on standard output and is not
                        // passed to the listener.
                        System.out.println("failed:");
                        listener.onUploadFileFailed();
                    }
                });
        mDisposable.add(disposable);
    }


    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
