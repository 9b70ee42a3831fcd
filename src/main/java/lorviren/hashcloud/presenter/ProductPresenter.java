/*
 * Fetches product data: a paged home-page product list, head data, a single product's detail and
 * an income trend. Every request is kept in the shared CompositeDisposable until unsubscribe
 * disposes it. The list is paged with mPageNo held across calls. After a page loads, mPageNo is
 * set to the server's current page, and a failed load-more steps it back. Listeners learn of
 * completion through onRequestComplete, where 201 means success and -1 means failure. The list
 * call also sends 405, first on every response and alone on error.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.ProductDetailListener;
import lorviren.hashcloud.Interface.ProductHeadDataListener;
import lorviren.hashcloud.Interface.ProductIncomeTrendListener;
import lorviren.hashcloud.Interface.ProductListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.ProductDetailRes;
import lorviren.hashcloud.net.data.response.ProductHeadRes;
import lorviren.hashcloud.net.data.response.ProductIncomeTrendRes;
import lorviren.hashcloud.net.data.response.ProductRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品相关接口调用类
 */

public class ProductPresenter implements IBasePresenter {

    private CompositeDisposable mDisposable;
    /**
     * Page last requested by getProduct, overwritten with the server's current page after each
     * successful load.
     */
    private int mPageNo;//当前页数
    /**
     * Public and static but unused in this class; getProduct takes its page size as a parameter.
     */
    public static String PAGESIZE = "10";//每页大小

    public ProductPresenter() {
        mPageNo = 1;
        mDisposable = new CompositeDisposable();
    }

    /**
     * 获取首页产品列表
     */
    public void getProduct(String pageSize, String type, final Boolean isRefresh, final ProductListener listener){
        Map<String,String> params = new HashMap<>();
        if(isRefresh){
            mPageNo = 1;
        }else {
            mPageNo++;
        }
        params.put("pageNo",String.valueOf(mPageNo));
        // Page size comes from the caller, not from PAGESIZE.
        params.put("pageSize",pageSize);
        params.put("type",type);
        // time is always sent as "0".
        params.put("time","0");

        Disposable disposable = RequestHelper.getProduct(ApiGetUrl.PRODUCT_URL,params)
                .subscribe(new Consumer<ProductRes>() {
                    @Override
                    public void accept(@NonNull ProductRes res) throws Exception {
                        // 405 is sent on every response before anything else. After it, a 200 with
                        // data adds 201, and the other outcomes add -1.
                        listener.onRequestComplete(405);
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            // The outer test lets 200 and 401 through to the inner branches. A 200
                            // whose data is null falls to the inner else, which reports -1 and a
                            // null list.
                            if(res.getCode()==200 || res.getCode()==401){
                                if(res.getCode()==200 && res.getData()!=null){
                                    listener.onRequestComplete(201);
                                    // Past the last page the listener gets null. For example, with
                                    // totalPage 5, a load-more from page 5 asks for page 6, gets
                                    // null, and mPageNo stays 6.
                                    if(mPageNo>res.getData().getTotalPage()){
                                        listener.onGetProductList(null);
                                        return;
                                    }
                                    listener.onGetProductList(res.getData().getEntitys());
                                    // Set after the list is delivered, so the next load-more
                                    // continues from the page the server reports it returned
                                    // rather than from the local count.
                                    mPageNo = res.getData().getCurrentPage();
                                } else if(res.getCode()==401){
                                    if(!isRefresh) mPageNo--;
                                    listener.onRequestComplete(-1);
                                    LoginManager.getInstance().loginAgain();
                                } else {
                                    if(!isRefresh) mPageNo--;
                                    listener.onRequestComplete(-1);
                                    listener.onGetProductList(null);
                                }
                            }else {
                                // Codes other than 200 and 401 roll back the page, then report -1
                                // and a null list.
                                if(!isRefresh) mPageNo--;
                                listener.onRequestComplete(-1);
                                listener.onGetProductList(null);
                            }

                        }else {
                            // A null response rolls back the page and reports -1 but sends no
                            // list.
                            if(!isRefresh) mPageNo--;
                            listener.onRequestComplete(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // On error the page is rolled back and only 405 is sent; there is no -1 on
                        // this path.
                        if(!isRefresh) mPageNo--;
                        listener.onRequestComplete(405);
                        System.out.println("failed:");
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * 获取顶部数据
     */
    public void getProductHead(final ProductHeadDataListener listener){
        // The head data request sends no parameters.
        HashMap<String,String> params = new HashMap<>();

        Disposable disposable = RequestHelper.getProductHeadData(ApiGetUrl.PRODUCT_HEAD_DATA_URL,params)
                .subscribe(new Consumer<ProductHeadRes>() {
                    @Override
                    public void accept(@NonNull ProductHeadRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        // Success requires code 200 and non-null data; this method never calls
                        // onRequestComplete(201).
                        if(res!=null && res.getCode()==200 && res.getData()!=null){
                            listener.onGetDataSuccess(res.getData());
                        } else if(res.getCode()==401){
                            // On 401 a new login starts; for other codes, or a 200 with null data,
                            // no listener call is made.
                            LoginManager.getInstance().loginAgain();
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
     * 获取产品详情
     */
    public void getProductDetail(String id, final ProductDetailListener listener){
        Map<String,String> params = new HashMap<>();
        // The product id goes into the request unchanged.
        params.put("id",id);
        Disposable disposable = RequestHelper.getProductDetail(ApiGetUrl.PRODUCT_DETAIL_URL,params)
                .subscribe(new Consumer<ProductDetailRes>() {
                    @Override
                    public void accept(@NonNull ProductDetailRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onRequestComplete(201);
                                listener.onGetProductDetail(res.getData());
                            }else if(res.getCode()==401){
                                // A 401 reports -1 before the new login starts, so the listener
                                // always hears about the outcome.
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
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    public int getCurrentPageNo(){
        return mPageNo;
    }

    /**
     * 获取收益趋势
     */
    public void getProductIncomeTrend(String days, final ProductIncomeTrendListener listener){
        Map<String,String> params = new HashMap<>();
        // days goes into the request unchanged.
        params.put("days",days);
        Disposable disposable = RequestHelper.getProductIncomeTrend(ApiGetUrl.GET_PRODUCT_INCOME_TREND_URL,params)
                .subscribe(new Consumer<ProductIncomeTrendRes>() {
                    @Override
                    public void accept(@NonNull ProductIncomeTrendRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        // When the response is null, no listener call is made.
                        if(res!=null){
                            if(res.getCode()==200){
                                listener.onRequestComplete(201);
                                listener.onGetProductIncomeTrend(res.getData());
                            }else if(res.getCode()==401){
                                listener.onRequestComplete(-1);
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onRequestComplete(-1);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // Disposes every pending product request; their callbacks do not run afterwards.
        mDisposable.dispose();
    }
}
