/*
 * Wraps the bank-card requests of RequestHelper: listing cards, looking up a card by number,
 * binding one and deleting one. Each method builds a string parameter map, subscribes to the
 * request with a response consumer and an error consumer, and adds the returned Disposable to one
 * shared CompositeDisposable that unsubscribe disposes. Responses are sorted by code: 200 reports
 * onRequestComplete(201) and then the listener's success callback, and 401 calls loginAgain on the
 * LoginManager singleton. Other codes and thrown errors take the failure path, which reports
 * onRequestComplete(-1) in three of the four methods.
 */
package lorviren.hashcloud.presenter;

import android.content.Context;

import lorviren.hashcloud.Interface.BindBankCardListener;
import lorviren.hashcloud.Interface.DeleteBankCardListener;
import lorviren.hashcloud.Interface.GetBankCardInfoListener;
import lorviren.hashcloud.Interface.GetBankCardListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.BankCardInfoRes;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.net.data.response.BindBankCardRes;
import lorviren.hashcloud.net.data.response.CommonDataRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class BankCardPresenter implements IBasePresenter{
    /**
     * Holds the subscription of every request this presenter starts. Once unsubscribe has disposed
     * it, RxJava disposes any Disposable added later at the moment it is added, so requests
     * started after that are cancelled as soon as they are registered.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Requests the card list with an empty parameter map. Any outcome other than 200 reports only
     * onRequestComplete(-1), including a thrown error, because this listener has no separate
     * failure callback.
     */
    public void getBankCardList(final GetBankCardListListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        Disposable disposable = RequestHelper.getBankCardList(ApiGetUrl.GET_BANK_CARD_LIST_URL,params)
                .subscribe(new Consumer<BankCardListRes>() {
                    @Override
                    public void accept(@NonNull BankCardListRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null){
                            if (data.getCode() == 200){
                                // In this method onRequestComplete comes before the result
                                // callback, so the listener learns the request has ended before it
                                // receives the list.
                                listener.onRequestComplete(201);
                                listener.onGetBankCardListSuccess(data.getData());
                            }else if (data.getCode() == 401) {
                                // A 401 reports -1 and then asks LoginManager to log in again,
                                // with no further callback.
                                listener.onRequestComplete(-1);
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onRequestComplete(-1);
                            }
                        }else{
                            listener.onRequestComplete(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Looks up one card, sending its number as "cardNo". Every failure path except 401 also calls
     * onGetBankCardInfoFailed after reporting -1. This applies to a server error and to a thrown
     * error alike, so the listener can reset its state in either case.
     */
    public void getBankCardInfo(String cardNo,final GetBankCardInfoListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cardNo",cardNo);
        Disposable disposable = RequestHelper.getBankCardInfo(ApiGetUrl.GET_BANK_CARD_INFO_URL,params)
                .subscribe(new Consumer<BankCardInfoRes>() {
                    @Override
                    public void accept(@NonNull BankCardInfoRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null){
                            if (data.getCode() == 200){
                                listener.onRequestComplete(201);
                                listener.onGetBankCardInfoSuccess(data.getData());
                            }else if (data.getCode() == 401) {
                                listener.onRequestComplete(-1);
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onRequestComplete(-1);
                                listener.onGetBankCardInfoFailed();
                            }
                        }else{
                            listener.onRequestComplete(-1);
                            listener.onGetBankCardInfoFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        listener.onRequestComplete(-1);
                        listener.onGetBankCardInfoFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Binds a card, passing the caller-built map straight to RequestHelper with no URL constant.
     * Both callbacks keep the context until the response or error arrives and use it only to read
     * the bind_failed fallback text.
     */
    public void bindBankCard(final Context context , Map<String, String> params, final BindBankCardListener listener) {
        Disposable disposable = RequestHelper.bindBankCard(params)
                .subscribe(new Consumer<BindBankCardRes>() {
                    @Override
                    public void accept(@NonNull BindBankCardRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null){
                            if (data.getCode() == 200){
                                listener.onRequestComplete(201);
                                listener.onBindBankCardSuccess();
                            }else if (data.getCode() == 401) {
                                listener.onRequestComplete(-1);
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onRequestComplete(-1);
                                // For a code other than 200 or 401, the server's own message is
                                // passed on unchanged. A null response or a thrown error falls
                                // back to the local bind_failed string instead.
                                listener.onBindBankCardFailed(data.getMsg());
                            }
                        }else{
                            listener.onRequestComplete(-1);
                            listener.onBindBankCardFailed(context.getString(R.string.bind_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        listener.onRequestComplete(-1);
                        listener.onBindBankCardFailed(context.getString(R.string.bind_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Deletes the card whose id is sent as "id". Only the 200 path reports onRequestComplete(201).
     * A 401 only calls loginAgain, and other codes and thrown errors only call
     * onDeleteBankCardFailed.
     */
    public void deleteBankCard(String cardId, final DeleteBankCardListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",cardId);
        Disposable disposable = RequestHelper.deleteBankCard(ApiGetUrl.GET_DELETE_BANKCARD_URL,params)
                .subscribe(new Consumer<CommonDataRes>() {
                    @Override
                    public void accept(@NonNull CommonDataRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null && data.getCode() == 200){
                            listener.onRequestComplete(201);
                            listener.onDeleteBankCardSuccess();
                        }else if (data.getCode() == 401) {
                            LoginManager.getInstance().loginAgain();
                        } else {
                            listener.onDeleteBankCardFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        System.out.println("failed:");
                        listener.onDeleteBankCardFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
