/*
 * Requests coupon data: the unused-coupon count, a coupon list filtered by status and type, and a
 * paged list of coupons for a product and price total. Each method subscribes to a RequestHelper
 * call and stores the Disposable in a CompositeDisposable that unsubscribe disposes. Code 200 maps
 * to onRequestComplete(201) plus the data, 401 to loginAgain, and everything else to -1. Only the
 * product list keeps state between calls, the page counter mPageNo, which getCurrentPageNo reads
 * back.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.GetCouponListListener;
import lorviren.hashcloud.Interface.GetCouponNumUnusedListener;
import lorviren.hashcloud.Interface.GetProductCouponListListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.CommonDataRes;
import lorviren.hashcloud.net.data.response.CouponListRes;
import lorviren.hashcloud.net.data.response.ProductCouponListRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenter implements IBasePresenter{
    /**
     * Sent as pageSize on every product coupon request.
     */
    private final String PAGESIZE = "100";
    /**
     * The page of the last product coupon request, starting at 1. getProductCouponList moves it,
     * and it is rolled back when a load-more fails.
     */
    private int mPageNo = 1;

    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Fetches the unused-coupon count with an empty parameter map and passes data.getData() to
     * onGetCouponUnusedSuccess as it is.
     */
    public void getCouponNumUnused(final GetCouponNumUnusedListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        Disposable disposable = RequestHelper.getCouponNumUnused(ApiGetUrl.GET_COUPON_UNUSED_URL,params)
                .subscribe(new Consumer<CommonDataRes>() {
                    @Override
                    public void accept(@NonNull CommonDataRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null && data.getCode() == 200){
                            listener.onRequestComplete(201);
                            listener.onGetCouponUnusedSuccess(data.getData());
                        }else if (data.getCode() == 401) {
                            listener.onRequestComplete(-1);
                            LoginManager.getInstance().loginAgain();
                        } else {
                            listener.onRequestComplete(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A thrown error reports only -1; the error itself is not passed on.
                        System.out.println("failed:");
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * The status argument is sent as "type" and the type argument as "couponType", so callers must
     * pass status first.
     */
    public void getCouponList(String status ,String type,final GetCouponListListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type",status);
        params.put("couponType",type);
        Disposable disposable = RequestHelper.getCouponList(ApiGetUrl.GET_COUPON_LIST_URL,params)
                .subscribe(new Consumer<CouponListRes>() {
                    @Override
                    public void accept(@NonNull CouponListRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null){
                            if (data.getCode() == 200){
                                listener.onRequestComplete(201);
                                listener.onGetCouponList(data.getData());
                            }else if (data.getCode() == 401) {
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
     * Pages through the coupons usable for productId at priceTotal. refresh is unboxed, so it must
     * not be null: true restarts at page 1, and false requests the next page. On a 200 the
     * listener always gets totalCount alongside the entries.
     */
    public void getProductCouponList(String productId,String priceTotal,final Boolean refresh,final GetProductCouponListListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        if (refresh){
            mPageNo = 1;
        }else{
            mPageNo++;
        }
        params.put("pageNo",String.valueOf(mPageNo));
        params.put("pageSize",PAGESIZE);
        params.put("productId",productId);
        params.put("priceTotal",priceTotal);
        Disposable disposable = RequestHelper.getProductCouponList(ApiGetUrl.GET_PRODUCT_COUPON_URL,params)
                .subscribe(new Consumer<ProductCouponListRes>() {
                    @Override
                    public void accept(@NonNull ProductCouponListRes data) throws Exception {
                        System.out.println("res:" +data.toString());
                        if (data != null){
                            if (data.getCode() == 200){
                                listener.onRequestComplete(201);
                                // Past the last page the listener gets null entries but still the
                                // total count. For example, totalPage 1 and a load-more sending
                                // pageNo 2 yields (null, totalCount).
                                if (mPageNo > data.getData().getTotalPage()){
                                    listener.onGetProductCouponList(null,data.getData().getTotalCount());
                                    return;
                                }
                                listener.onGetProductCouponList(data.getData().getEntitys(),data.getData().getTotalCount());
                            }else if (data.getCode() == 401) {
                                // Each failure path of a load-more undoes the increment. With
                                // mPageNo at 2, a failed request for page 3 leaves it at 2, and
                                // the next load-more retries page 3.
                                if (!refresh) mPageNo--;
                                listener.onRequestComplete(-1);
                                LoginManager.getInstance().loginAgain();
                            } else {
                                if (!refresh) mPageNo--;
                                listener.onRequestComplete(-1);
                            }
                        }else{
                            if (!refresh) mPageNo--;
                            listener.onRequestComplete(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!refresh) mPageNo--;
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Returns the page of the most recent product coupon request, reflecting any rollback that has
     * already run.
     */
    public int getCurrentPageNo(){
        return mPageNo;
    }

    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
