/*
 * Fetches the wallet address list from ApiGetUrl.GET_WALLET_ADDRESS_LIST_URL and delivers it to a
 * GetWalletAddressListListener. getWalletAddressList subscribes to RequestHelper's observable and
 * stores the subscription in mDisposable, which unsubscribe disposes. Code 200 passes
 * res.getData() to the success callback; 401 calls LoginManager.loginAgain and notifies nothing;
 * any other code first signals onRequestComplete(-1) and then the failure callback, while a stream
 * error calls only the failure callback.
 */
package lorviren.hashcloud.presenter;

import android.text.TextUtils;

import lorviren.hashcloud.Interface.GetWalletAddressListListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.WalletAddressListRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class WalletAddressPresenter implements IBasePresenter {

    private CompositeDisposable mDisposable = new CompositeDisposable();

    public void getWalletAddressList(final GetWalletAddressListListener listener) {
        // The map stays empty, so the request carries no parameters beyond the endpoint URL.
        HashMap<String, String> params = new HashMap<>();
        Disposable disposable = RequestHelper.getWalletAddressList(ApiGetUrl.GET_WALLET_ADDRESS_LIST_URL, params)
                .subscribe(new Consumer<WalletAddressListRes>() {
                    @Override
                    public void accept(@NonNull WalletAddressListRes res) throws Exception {
                        System.out.println("res:" + res.toString());
                        if (res != null && res.getCode() == 200) {
                            listener.onGetWalletAddressListSuccess(res.getData());
                        } else if (res.getCode() == 401) {
                            LoginManager.getInstance().loginAgain();
                        } else {
                            // Only this branch reports completion, with -1, before the failure
                            // callback; the success path and the error consumer never call
                            // onRequestComplete.
                            listener.onRequestComplete(-1);
                            if (res == null || TextUtils.isEmpty(res.getMsg())) {
                                listener.onGetWalletAddressListFailed();
                            } else {
                                listener.onGetWalletAddressListFailed();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        System.out.println("failed:");
                        listener.onGetWalletAddressListFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
