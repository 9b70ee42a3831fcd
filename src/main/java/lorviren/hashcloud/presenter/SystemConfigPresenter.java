/*
 * Requests the system configuration of type transaction_type and hands it to a
 * GetSystemConfigListener. The request's Disposable is added to a CompositeDisposable that
 * unsubscribe disposes. A 200 response reports 201 and then the data. A 401 starts a new login
 * without calling the listener. Other codes and errors report -1.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.GetSystemConfigListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.SystemConfigRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取系统配置类
 */

public class SystemConfigPresenter implements IBasePresenter {

    private CompositeDisposable mDisposable;

    public SystemConfigPresenter() {
        mDisposable = new CompositeDisposable();
    }

    /**
     * 获取系统配置
     */
    public void getSystemConfig(final GetSystemConfigListener listener){
        Map<String,String> params = new HashMap<>();
        // The type parameter is fixed, so every call asks for the same configuration.
        params.put("type","transaction_type");

        Disposable disposable = RequestHelper.getSystemConfig(ApiGetUrl.GET_SYSTEM_CONFIG_URL,params)
                .subscribe(new Consumer<SystemConfigRes>() {
                    @Override
                    public void accept(@NonNull SystemConfigRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        // Code 200 alone counts as success; the data is passed on as returned,
                        // with no null check.
                        if(res!=null && res.getCode()==200){
                            listener.onRequestComplete(201);
                            listener.onGetSystemConfigSuccess(res.getData());
                        } else if(res.getCode()==401){
                            // A 401 only starts a new login; the listener is not called on that
                            // path.
                            LoginManager.getInstance().loginAgain();
                        } else {
                            listener.onRequestComplete(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        System.out.println("failed:");
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // Disposes the pending request so its callbacks do not run afterwards.
        mDisposable.dispose();
    }
}
