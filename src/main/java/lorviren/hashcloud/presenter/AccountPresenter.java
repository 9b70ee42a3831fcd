/*
 * Issues account, recharge, withdrawal and payment requests for the UI layer: each public method
 * builds a parameter map, subscribes to the matching RequestHelper call and turns the response
 * code into listener callbacks. A code of 200 counts as success, and several methods also handle
 * 401 by reporting failure and calling LoginManager.loginAgain. Every subscription goes into one
 * CompositeDisposable, which unsubscribe disposes; RxJava then disposes anything added later at
 * once, so the presenter cannot be reused afterwards. The only other shared state is mPageNo,
 * which getCapitalFlowList moves before each request and getCurrentPageNo reads.
 */
package lorviren.hashcloud.presenter;

import android.content.Context;
import android.text.TextUtils;

import lorviren.hashcloud.Interface.BindListener;
import lorviren.hashcloud.Interface.GetCapitalFlowListListener;
import lorviren.hashcloud.Interface.GetRechargeInfoListener;
import lorviren.hashcloud.Interface.GetWithdrawInfoListener;
import lorviren.hashcloud.Interface.OrderCheckPwdListener;
import lorviren.hashcloud.Interface.OrderPayListener;
import lorviren.hashcloud.Interface.RechargeValidateListener;
import lorviren.hashcloud.Interface.VerifyListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.CapitalFlowListRes;
import lorviren.hashcloud.net.data.response.CommonDataRes;
import lorviren.hashcloud.net.data.response.CommonEmptyDataRes;
import lorviren.hashcloud.net.data.response.LaKaLaOrderPayRes;
import lorviren.hashcloud.net.data.response.RechargePayRes;
import lorviren.hashcloud.net.data.response.RechargeValidateRes;
import lorviren.hashcloud.net.data.response.WithdrawInfoRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AccountPresenter implements IBasePresenter {

    /**
     * Page number of the last capital flow request. It starts at 1, is set before the request is
     * sent, and is rolled back if a load-more request fails.
     */
    private int mPageNo = 1;

    /**
     * Holds every subscription so unsubscribe can cancel them together; until a subscription
     * finishes or is disposed, its callbacks keep the Context and listener referenced.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public AccountPresenter() {
    }

    /**
     * Loads one page of capital flow entries: a refresh restarts at page 1, otherwise the next
     * page is requested. Example: after pages 1 and 2 have loaded, a load-more sets mPageNo to 3
     * and sends pageNo=3; if that fails, mPageNo returns to 2, so a retry asks for page 3 again.
     * isRefresh is a Boolean that gets unboxed, so it must not be null.
     */
    public void getCapitalFlowList(String pageSize, String accountId, final Boolean isRefresh, String type, String nearDays, final GetCapitalFlowListListener listener) {

        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            mPageNo = 1;
        } else {
            mPageNo++;
        }
        map.put("pageNo", String.valueOf(mPageNo));
        map.put("pageSize", pageSize);
        map.put("accountId", accountId);
        // TextUtils.isEmpty is true for both null and an empty string, so type and nearDays are
        // sent only when they carry text, whereas pageSize and accountId are always put into the
        // map, even when null.
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(nearDays)) {
            map.put("nearDays", nearDays);
        }

        // The second Consumer handles transport errors; without it, RxJava would raise
        // OnErrorNotImplementedException instead of reaching the listener.
        Disposable disposable = RequestHelper.getCapitalFlowList(ApiGetUrl.GET_CAPITAL_FLOW_LIST_URL, map).subscribe(new Consumer<CapitalFlowListRes>() {
            @Override
            public void accept(@NonNull CapitalFlowListRes capitalFlowListRes) throws Exception {
                System.out.println("res:" + capitalFlowListRes.toString());
                // Success needs code 200 and a data object; a 200 without data falls through to
                // the generic failure branch and rolls back like any other error.
                if (capitalFlowListRes != null && capitalFlowListRes.getCode() == 200 && capitalFlowListRes.getData() != null) {
                    // onRequestComplete(201) fires before the page data is delivered, so the
                    // listener learns that the request succeeded before it receives the entries.
                    listener.onRequestComplete(201);//请求成功
                    // Past the last page the listener gets null instead of entries. Example: with
                    // totalPage 3 and mPageNo 4, it calls onGetCapitalFlowList(null); mPageNo is
                    // not rolled back here, so the next load-more asks for page 5.
                    if (mPageNo > capitalFlowListRes.getData().getTotalPage()) {
                        listener.onGetCapitalFlowList(null);
                    } else {
                        listener.onGetCapitalFlowList(capitalFlowListRes.getData().getEntitys());
                    }
                } else if (capitalFlowListRes.getCode() == 401) {
                    // A 401 undoes a load-more increment like any other failure, then asks
                    // LoginManager to start a fresh login.
                    if (!isRefresh) mPageNo--;
                    listener.onRequestComplete(-1);//请求失败
                    LoginManager.getInstance().loginAgain();
                } else {
                    if (!isRefresh) mPageNo--;
                    listener.onRequestComplete(-1);//请求失败
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                System.out.println("failed:");
                // Transport errors also undo the load-more increment, while a refresh stays at
                // page 1.
                if (!isRefresh) mPageNo--;
                listener.onRequestComplete(-1);//请求失败
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Requests recharge payment data for amount and userBankId and hands it to onGetRechargeInfo
     * on code 200; context is only read to fetch fallback failure text.
     */
    public void getRechargeInfo(final Context context, String amount, String userBankId, final GetRechargeInfoListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("userBankId", userBankId);

        Disposable disposable = RequestHelper.getRechargeInfo(map).subscribe(new Consumer<RechargePayRes>() {
            @Override
            public void accept(@NonNull RechargePayRes rechargePayRes) throws Exception {
                System.out.println("res:" + rechargePayRes.toString());
                if (rechargePayRes == null) {
                    listener.onGetRechargeInfoFailed(context.getString(R.string.send_code_fail));
                    listener.onRequestComplete(-1);//请求失败
                    return;
                }
                if (rechargePayRes.getCode() == 200) {
                    listener.onRequestComplete(201);//请求成功
                    listener.onGetRechargeInfo(rechargePayRes.getData());
                } else if (rechargePayRes.getCode() == 401) {
                    // A 401 signals failure but sends no failure message; the login is restarted
                    // instead.
                    listener.onRequestComplete(-1);//请求失败
                    LoginManager.getInstance().loginAgain();
                } else {
                    // Other codes pass the server message to the failure callback before
                    // completion is signalled.
                    listener.onGetRechargeInfoFailed(rechargePayRes.getMsg());
                    listener.onRequestComplete(-1);//请求失败
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // On a transport error the order is reversed: completion is signalled before the
                // failure message.
                listener.onRequestComplete(-1);//请求失败
                listener.onGetRechargeInfoFailed(context.getString(R.string.send_code_fail));
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Sends chargeId to RequestHelper.orderSendCode and reports through BindListener: code 200
     * calls onBindSuccess, while any other code, 401 included, passes the server message to
     * onBindFailed. No onRequestComplete callback is made.
     */
    public void orderSendCode(final Context context, String chargeId, final BindListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("chargeId", chargeId);

        Disposable disposable = RequestHelper.orderSendCode(map).subscribe(new Consumer<RechargeValidateRes>() {
            @Override
            public void accept(@NonNull RechargeValidateRes orderSendCodeRes) throws Exception {
                System.out.println("res:" + orderSendCodeRes.toString());
                if (orderSendCodeRes == null) {
                    listener.onBindFailed(context.getString(R.string.send_code_fail));
                    return;
                }
                if (orderSendCodeRes.getCode() == 200) {
                    listener.onBindSuccess();
                } else {
                    listener.onBindFailed(orderSendCodeRes.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                System.out.println("failed:");
                listener.onBindFailed(context.getString(R.string.send_code_fail));
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Sends payPassword to RequestHelper.verifyPayPwd: code 200 calls onVerifySuccess, any other
     * code, 401 included, passes the server message on, and a null body or a network error uses
     * the verify_fail text.
     */
    public void verifyPayPwd(final Context context, String payPassword, final VerifyListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("payPassword", payPassword);

        Disposable disposable = RequestHelper.verifyPayPwd(map).subscribe(new Consumer<CommonDataRes>() {
            @Override
            public void accept(@NonNull CommonDataRes commonDataRes) throws Exception {
                System.out.println("res:" + commonDataRes.toString());
                if (commonDataRes == null) {
                    listener.onVerifyFailed(context.getString(R.string.verify_fail));
                    return;
                }
                if (commonDataRes.getCode() == 200) {
                    listener.onVerifySuccess();
                } else {
                    listener.onVerifyFailed(commonDataRes.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                System.out.println("failed:");
                listener.onVerifyFailed(context.getString(R.string.verify_fail));
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Submits chargeId and code. Success needs all three of code 200, a data object and
     * data.getResult() true; a false result reports data.getFailureMsg(), while any other code or
     * missing data reports the top-level message.
     */
    public void rechargeValidate(final Context context, String chargeId, String code, final RechargeValidateListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("chargeId", chargeId);
        map.put("code", code);

        Disposable disposable = RequestHelper.rechargeValidate(map).subscribe(new Consumer<RechargeValidateRes>() {
            @Override
            public void accept(@NonNull RechargeValidateRes rechargeValidateRes) throws Exception {
                System.out.println("res:" + rechargeValidateRes.toString());
                if (rechargeValidateRes != null) {
                    if (rechargeValidateRes.getCode() == 200 && rechargeValidateRes.getData() != null) {
                        RechargeValidateRes.RechargeValidateData data = rechargeValidateRes.getData();
                        if (data.getResult()) {
                            listener.onRechargeValidateSuccess();
                        } else {
                            listener.onRechargeValidateFailed(data.getFailureMsg());
                        }
                    } else {
                        listener.onRechargeValidateFailed(rechargeValidateRes.getMsg());
                    }
                } else {
                    listener.onRechargeValidateFailed(context.getString(R.string.recharge_fail));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                System.out.println("failed:");
                // A transport error reports the verify_fail text, whereas a null body in the
                // branch above uses recharge_fail.
                listener.onRechargeValidateFailed(context.getString(R.string.verify_fail));
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Fetches withdrawal info for id and accountId. On code 200 completion is signalled first,
     * then the data object is handed over unchecked, so the listener can receive null.
     */
    public void getWithdrawInfo(String id, String accountId, final GetWithdrawInfoListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("accountId", accountId);

        Disposable disposable = RequestHelper.getWithdrawInfo(map).subscribe(new Consumer<WithdrawInfoRes>() {
            @Override
            public void accept(@NonNull WithdrawInfoRes res) throws Exception {
                System.out.println("res:" + res.toString());
                if (res == null) {
                    listener.onRequestComplete(-1);//请求失败
                    return;
                }
                if (res.getCode() == 200) {
                    listener.onRequestComplete(201);//请求成功
                    listener.onGetWithdrawInfo(res.getData());
                } else if (res.getCode() == 401) {
                    // A 401 also restarts the login; every failure here gives only
                    // onRequestComplete(-1), with no message.
                    listener.onRequestComplete(-1);//请求失败
                    LoginManager.getInstance().loginAgain();
                } else {
                    listener.onRequestComplete(-1);//请求失败
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                System.out.println("failed:");
                listener.onRequestComplete(-1);//请求失败
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Sends the caller-built map unchanged, so the caller supplies every withdrawal field. Results
     * reuse RechargeValidateListener: code 200 is success, other codes pass the server message,
     * and a null body or error uses the request_fail text.
     */
    public void withdrawForward(final Context context, final Map<String, String> map, final RechargeValidateListener listener) {
        Disposable disposable = RequestHelper.withdrawForward(map).subscribe(new Consumer<CommonDataRes>() {
            @Override
            public void accept(@NonNull CommonDataRes rechargeValidateRes) throws Exception {
                System.out.println("res:" + rechargeValidateRes.toString());
                if (rechargeValidateRes != null) {
                    if (rechargeValidateRes.getCode() == 200) {
                        listener.onRechargeValidateSuccess();
                    } else {
                        listener.onRechargeValidateFailed(rechargeValidateRes.getMsg());
                    }
                } else {
                    listener.onRechargeValidateFailed(context.getString(R.string.request_fail));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                listener.onRechargeValidateFailed(context.getString(R.string.request_fail));
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Posts the caller's map to RequestHelper.orderCheckPwd: code 200 calls
     * onOrderCheckPwdSuccess, any other code passes the server message, and a null body or a
     * network error uses the pay_fail text.
     */
    public void orderCheckPwd(final Context context, final Map<String, String> map, final OrderCheckPwdListener listener) {
        Disposable disposable = RequestHelper.orderCheckPwd(map).subscribe(new Consumer<CommonEmptyDataRes>() {
            @Override
            public void accept(@NonNull CommonEmptyDataRes orderSubmitRes) throws Exception {
                System.out.println("res:" + orderSubmitRes.toString());
                if (orderSubmitRes != null) {
                    if (orderSubmitRes.getCode() == 200) {
                        listener.onOrderCheckPwdSuccess();
                    } else {
                        listener.onOrderCheckPwdFailed(orderSubmitRes.getMsg());
                    }
                } else {
                    listener.onOrderCheckPwdFailed(context.getString(R.string.pay_fail));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                listener.onOrderCheckPwdFailed(context.getString(R.string.pay_fail));
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Starts payment of orderId. On code 200 the response data goes to onOrderPayData without a
     * null check; otherwise the server message, or the order_confirm_failed text, goes to
     * onOrderPayFailed.
     */
    public void orderPay(final Context context, final String orderId, final String userBankId, final OrderPayListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // userBankId is optional: a null or empty value leaves the key out of the request entirely
        // rather than sending a blank value.
        if (!TextUtils.isEmpty(userBankId)) {
            map.put("userBankId", userBankId);
        }

        Disposable disposable = RequestHelper.orderPay(map).subscribe(new Consumer<LaKaLaOrderPayRes>() {
            @Override
            public void accept(@NonNull LaKaLaOrderPayRes orderConfirmRes) throws Exception {
                System.out.println("res:" + orderConfirmRes.toString());
                if (orderConfirmRes != null) {
                    if (orderConfirmRes.getCode() == 200) {
                        listener.onOrderPayData(orderConfirmRes.getData());
                    } else {
                        listener.onOrderPayFailed(orderConfirmRes.getMsg());
                    }
                } else {
                    listener.onOrderPayFailed(context.getString(R.string.order_confirm_failed));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                listener.onOrderPayFailed(context.getString(R.string.order_confirm_failed));
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Same parameters and success rule as rechargeValidate, but the request goes through
     * RequestHelper.validateCode, uses pay_fail as the fallback text and has a separate 401
     * branch.
     */
    public void validateCode(final Context context, String chargeId, String code, final RechargeValidateListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("chargeId", chargeId);
        map.put("code", code);

        Disposable disposable = RequestHelper.validateCode(map).subscribe(new Consumer<RechargeValidateRes>() {
            @Override
            public void accept(@NonNull RechargeValidateRes rechargeValidateRes) throws Exception {
                System.out.println("res:" + rechargeValidateRes.toString());
                if (rechargeValidateRes != null) {
                    if (rechargeValidateRes.getCode() == 200 && rechargeValidateRes.getData() != null) {
                        RechargeValidateRes.RechargeValidateData data = rechargeValidateRes.getData();
                        if (data.getResult()) {
                            listener.onRechargeValidateSuccess();
                        } else {
                            listener.onRechargeValidateFailed(data.getFailureMsg());
                        }
                    } else if (rechargeValidateRes.getCode() == 401) {
                        // On 401 the listener gets onRequestComplete(-1) rather than
                        // onRechargeValidateFailed, so a caller that watches only the failed
                        // callback sees nothing before the login restarts.
                        listener.onRequestComplete(-1);//请求失败
                        LoginManager.getInstance().loginAgain();
                    } else {
                        listener.onRechargeValidateFailed(rechargeValidateRes.getMsg());
                    }
                } else {
                    listener.onRechargeValidateFailed(context.getString(R.string.pay_fail));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                System.out.println("failed:");
                listener.onRechargeValidateFailed(context.getString(R.string.pay_fail));
            }
        });
        mDisposable.add(disposable);

    }

    /**
     * Returns the page of the last capital flow request. The value changes as soon as
     * getCapitalFlowList is called, before any response, and reflects the rollback after a failed
     * load-more.
     */
    public int getCurrentPageNo() {
        return mPageNo;
    }

    /**
     * Disposes every tracked subscription, which stops delivery to their listeners; requests made
     * on this presenter afterwards are disposed when added, so their results are dropped.
     */
    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
