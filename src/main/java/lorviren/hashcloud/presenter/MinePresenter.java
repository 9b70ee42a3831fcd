/*
 * Issues user-related requests through RequestHelper and turns each response into calls on the
 * caller's listener. Every request builds a parameter map and subscribes with a success consumer
 * and an error consumer. The resulting Disposable goes into one shared CompositeDisposable, so
 * unsubscribe cancels all requests still pending from this instance. A code of 200 yields
 * onRequestComplete(201) followed by the data callback; a code of 401 asks LoginManager to log in
 * again and reports -1; any other code, a null response or an error reports -1. The two currency
 * methods call the same endpoint and differ only in the accountId they send and the callback they
 * fire.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.GetCurrencyDataListener;
import lorviren.hashcloud.Interface.GetUserInfoListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.CurrencyRes;
import lorviren.hashcloud.net.data.response.LoginRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户相关接口调用
 */
public class MinePresenter implements IBasePresenter {

    /**
     * Collects every subscription made by this presenter. Once unsubscribe has disposed it, a
     * CompositeDisposable disposes anything added later right away, so requests made after that
     * never deliver results.
     */
    private CompositeDisposable mDisposable;

    public MinePresenter() {
        mDisposable = new CompositeDisposable();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final GetUserInfoListener listener){
        // No parameters are sent; an empty map is still passed because RequestHelper.getUserInfo
        // takes one.
        HashMap<String,String> params = new HashMap<>();
        Disposable disposable = RequestHelper.getUserInfo(ApiGetUrl.GET_USER_INFO_URL,params)
                .subscribe(new Consumer<LoginRes>() {
                    @Override
                    public void accept(@NonNull LoginRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                // Success is signalled as 201, always ahead of the data callback;
                                // every failure path below signals -1 instead.
                                listener.onRequestComplete(201);
                                listener.onGetUserInfoSuccess(res.getData());
                            }else if(res.getCode()==401){
                                // A 401 code starts a fresh login through LoginManager, and no
                                // data callback is made.
                                LoginManager.getInstance().loginAgain();
                                listener.onRequestComplete(-1);
                            } else {
                                listener.onRequestComplete(-1);
                            }
                        }else {
                            listener.onRequestComplete(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        System.out.println("failed:");
                        // Any error from the request stream ends here; the throwable is not passed
                        // on, so the listener only learns of the failure through -1.
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Fetches currency data for accountId "1" and delivers it through onGetLegalTenderSuccess,
     * with the same 201 / -1 completion codes as getUserInfo.
     */
    public void getlegalTender(final GetCurrencyDataListener listener){
        Map<String,String> params = new HashMap<>();
        // The accountId value is the only thing that separates this request from
        // getDigitalCurrency, which calls the same URL with "2".
        params.put("accountId","1");
        Disposable disposable = RequestHelper.getLegalTender(ApiGetUrl.GET_LEGAL_TENDER_URL,params)
                .subscribe(new Consumer<CurrencyRes>() {
                    @Override
                    public void accept(@NonNull CurrencyRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onRequestComplete(201);
                                listener.onGetLegalTenderSuccess(res.getData());
                            } else if (res.getCode()==401){
                                LoginManager.getInstance().loginAgain();
                                listener.onRequestComplete(-1);
                            }else{
                                listener.onRequestComplete(-1);
                            }
                        }else {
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

    /**
     * Same request as getlegalTender except for accountId "2", with the result delivered through
     * onGetDigitalSuccess instead.
     */
    public void getDigitalCurrency(final GetCurrencyDataListener listener){
        Map<String,String> params = new HashMap<>();
        params.put("accountId","2");
        // Reuses the legal-tender URL and RequestHelper method; only the parameter map differs.
        Disposable disposable = RequestHelper.getLegalTender(ApiGetUrl.GET_LEGAL_TENDER_URL,params)
                .subscribe(new Consumer<CurrencyRes>() {
                    @Override
                    public void accept(@NonNull CurrencyRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onRequestComplete(201);
                                listener.onGetDigitalSuccess(res.getData());
                            }else if(res.getCode()==401){
                                LoginManager.getInstance().loginAgain();
                                listener.onRequestComplete(-1);
                            } else {
                                listener.onRequestComplete(-1);
                            }
                        }else {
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
        // Disposes every pending request from this presenter, so none of the listener callbacks
        // above run afterwards.
        mDisposable.dispose();
    }
}
