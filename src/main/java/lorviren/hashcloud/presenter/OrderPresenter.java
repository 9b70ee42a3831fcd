/*
 * Sends order requests: confirm and submit for regular and experience orders, a paged order list,
 * order detail and cancellation. Each call subscribes to a RequestHelper observable and keeps the
 * Disposable in the shared CompositeDisposable that unsubscribe disposes. Confirm, submit and
 * cancel report through success and failure callbacks; a failure carries the server's msg or a
 * localized fallback string read from the given Context. List and detail report through
 * onRequestComplete with 201 or -1 instead. The list keeps mPageNo between calls: it is reset on
 * refresh, advanced on load-more and rolled back on failure. A 401 code on any call asks
 * LoginManager to log in again.
 */
package lorviren.hashcloud.presenter;

import android.content.Context;
import android.text.TextUtils;

import lorviren.hashcloud.Interface.GetOrderDetailListener;
import lorviren.hashcloud.Interface.GetOrderListListener;
import lorviren.hashcloud.Interface.OrderCancelListener;
import lorviren.hashcloud.Interface.OrderConfirmListener;
import lorviren.hashcloud.Interface.OrderSubmitListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.CommonDataRes;
import lorviren.hashcloud.net.data.response.OrderDetailRes;
import lorviren.hashcloud.net.data.response.OrderListRes;
import lorviren.hashcloud.net.data.response.OrderSubmitRes;
import lorviren.hashcloud.net.data.response.ProductDetailRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单相关接口
 */

public class OrderPresenter implements IBasePresenter {

    /**
     * Holds all subscriptions until unsubscribe disposes them together.
     */
    private CompositeDisposable mDisposable;
    /**
     * Page last requested by getOrderList, the only method that changes it.
     */
    private int mPageNo;//当前页数
    /**
     * An instance field, read only by getOrderList as the pageSize parameter.
     */
    private String PAGESIZE = "10";//每页大小

    public OrderPresenter() {
        mPageNo = 1;
        mDisposable = new CompositeDisposable();
    }

    /**
     * 订单确认
     */
    public void orderConfirm(final Context context, String id, String num, final OrderConfirmListener listener){
        // id and num go into the request unchanged, and time is always sent as "0".
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        params.put("num",num);
        params.put("time","0");

        Disposable disposable = RequestHelper.orderConfirm(ApiGetUrl.GET_ORDER_CONFIRM_URL,params)
                .subscribe(new Consumer<ProductDetailRes>() {
                    @Override
                    public void accept(@NonNull ProductDetailRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                // On 200 the confirmed data goes to the listener; unlike the list
                                // and detail calls, no onRequestComplete is made here.
                                listener.onOrderConfirmSuccess(res.getData());
                            } else if(res.getCode()==401){
                                // On 401 only a new login is started; the listener is called with
                                // neither success nor failure on this path.
                                LoginManager.getInstance().loginAgain();
                            } else {
                                // Other codes pass the server's message to the listener as the
                                // failure text.
                                listener.onOrderConfirmFailed(res.getMsg());
                            }
                        }else {
                            // A null response and any stream error fall back to the localized
                            // order_confirm_failed text, which is what the Context parameter is
                            // used for.
                            listener.onOrderConfirmFailed(context.getString(R.string.order_confirm_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        System.out.println("failed:");
                        listener.onOrderConfirmFailed(context.getString(R.string.order_confirm_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * 体验订单确认
     */
    public void experienceOrderConfirm(final Context context, String couponId, final OrderConfirmListener listener){
        Map<String,String> params = new HashMap<>();
        // Experience orders are confirmed by coupon id alone, against their own URL, but through
        // the same RequestHelper call and response type as orderConfirm.
        params.put("couponId",couponId);

        Disposable disposable = RequestHelper.orderConfirm(ApiGetUrl.GET_EXPERIENCEORDER_CONFIRM_URL,params)
                .subscribe(new Consumer<ProductDetailRes>() {
                    @Override
                    public void accept(@NonNull ProductDetailRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onOrderConfirmSuccess(res.getData());
                            } else if(res.getCode()==401){
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onOrderConfirmFailed(res.getMsg());
                            }
                        }else {
                            listener.onOrderConfirmFailed(context.getString(R.string.order_confirm_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        System.out.println("failed:");
                        listener.onOrderConfirmFailed(context.getString(R.string.order_confirm_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * 订单列表
     */
    public void getOrderList(String nearDays, String type, String status, final Boolean isRefresh, final GetOrderListListener listener){
        Map<String,String> params = new HashMap<>();
        if(isRefresh){
            mPageNo = 1;
        }else {
            // Load-more moves to the next page before the request is built; every failure branch
            // below undoes this.
            mPageNo++;
        }

        params.put("pageNo",String.valueOf(mPageNo));
        params.put("pageSize",PAGESIZE);
        // The filters are optional: TextUtils.isEmpty is true for null and for "", so such values
        // are left out of the map rather than sent blank.
        if(!TextUtils.isEmpty(nearDays)){
            params.put("nearDays",nearDays);
        }
        if(!TextUtils.isEmpty(type)){
            params.put("type",type);
        }
        if(!TextUtils.isEmpty(status)){
            params.put("status",status);
        }

        Disposable disposable = RequestHelper.getOrderList(ApiGetUrl.GET_ORDER_LIST_URL,params)
                .subscribe(new Consumer<OrderListRes>() {
                    @Override
                    public void accept(@NonNull OrderListRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onRequestComplete(201);
                                // A page beyond getTotalPage() yields a null list. For example,
                                // with 2 total pages, a load-more from page 2 sends pageNo 3, gets
                                // null, and mPageNo stays 3.
                                if(mPageNo>res.getData().getTotalPage()){
                                    listener.onGetOrderList(null);
                                    return;
                                }
                                listener.onGetOrderList(res.getData().getEntitys());
                            } else if(res.getCode()==401){
                                // Roll back the load-more increment so a retry asks for the same
                                // page; a refresh keeps page 1.
                                if(!isRefresh) mPageNo--;
                                listener.onRequestComplete(-1);
                                LoginManager.getInstance().loginAgain();
                            } else {
                                if(!isRefresh) mPageNo--;
                                listener.onRequestComplete(-1);
                            }
                        }else {
                            if(!isRefresh) mPageNo--;
                            listener.onRequestComplete(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        System.out.println("failed:");
                        if(!isRefresh) mPageNo--;
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Reflects the rollback, so after a failed load-more it equals the page last loaded.
     */
    public int getCurrentPageNo(){
        return mPageNo;
    }

    /**
     * 订单提交
     */
    public void orderSubmit(final Context context, Map<String,String> params,final OrderSubmitListener listener){
        // The caller supplies the whole parameter map and no URL is passed, so this method adds
        // nothing to the request.
        Disposable disposable = RequestHelper.orderSubmit(params)
                .subscribe(new Consumer<OrderSubmitRes>() {
                    @Override
                    public void accept(@NonNull OrderSubmitRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onOrderSubmitSuccess(res.getData());
                            } else if(res.getCode()==401){
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onOrderSubmitFailed(res.getMsg());
                            }
                        }else {
                            // Both submit calls reuse the order_confirm_failed text as their
                            // fallback message.
                            listener.onOrderSubmitFailed(context.getString(R.string.order_confirm_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        System.out.println("failed:");
                        listener.onOrderSubmitFailed(context.getString(R.string.order_confirm_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * 体验订单提交
     */
    public void experienceOrderSubmit(final Context context, Map<String,String> params,final OrderSubmitListener listener){
        // Same flow as orderSubmit, only through RequestHelper.experienceOrderSubmit.
        Disposable disposable = RequestHelper.experienceOrderSubmit(params)
                .subscribe(new Consumer<OrderSubmitRes>() {
                    @Override
                    public void accept(@NonNull OrderSubmitRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onOrderSubmitSuccess(res.getData());
                            } else if(res.getCode()==401){
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onOrderSubmitFailed(res.getMsg());
                            }
                        }else {
                            listener.onOrderSubmitFailed(context.getString(R.string.order_confirm_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        System.out.println("failed:");
                        listener.onOrderSubmitFailed(context.getString(R.string.order_confirm_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(final int id, final GetOrderDetailListener listener){
        Map<String,String> params = new HashMap<>();
        // The int id is sent as its decimal string; for example, 57 becomes "57".
        params.put("id",String.valueOf(id));

        Disposable disposable = RequestHelper.getOrderDetail(ApiGetUrl.GET_ORDER_DETAIL_URL,params)
                .subscribe(new Consumer<OrderDetailRes>() {
                    @Override
                    public void accept(@NonNull OrderDetailRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onRequestComplete(201);
                                listener.onGetOrderDetail(res.getData());
                            } else if(res.getCode()==401){
                                // Unlike the confirm and submit calls, a 401 here also reports -1
                                // before the new login starts.
                                listener.onRequestComplete(-1);
                                LoginManager.getInstance().loginAgain();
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

    /**
     * 取消订单
     */
    public void orderCancel(final Context context, String id, final OrderCancelListener listener){
        Map<String,String> params = new HashMap<>();
        // Cancellation sends only the order id; as with the submit calls, no URL is passed.
        params.put("id",id);

        Disposable disposable = RequestHelper.orderCancel(params)
                .subscribe(new Consumer<CommonDataRes>() {
                    @Override
                    public void accept(@NonNull CommonDataRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                // Success carries no data, because the CommonDataRes is checked
                                // only for its code.
                                listener.onOrderCancelSuccess();
                            } else if(res.getCode()==401){
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onOrderCancelFailed(res.getMsg());
                            }
                        }else {
                            // A null response and any stream error fall back to the localized
                            // order_cancel_failed text.
                            listener.onOrderCancelFailed(context.getString(R.string.order_cancel_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        System.out.println("failed:");
                        listener.onOrderCancelFailed(context.getString(R.string.order_cancel_failed));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // Disposes every pending order request; their callbacks do not run afterwards.
        mDisposable.dispose();
    }
}
