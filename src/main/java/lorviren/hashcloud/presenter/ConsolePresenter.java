/*
 * Requests five kinds of console data through RequestHelper: a totals header, a computer-center
 * summary, a paged list of centers, one center's detail and a last-day hash-rate list. Each method
 * builds a parameter map, subscribes with a response consumer and an error consumer, and registers
 * the Disposable in a shared CompositeDisposable that unsubscribe disposes. A 200 is reported as
 * onRequestComplete(201) followed by the data, a 401 calls loginAgain, and other outcomes report
 * -1. The list call also keeps a page counter across calls, so refresh and load-more requests
 * share one cursor, which getCurrentPageNo exposes.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.ConsoleHeadListener;
import lorviren.hashcloud.Interface.GetComputerCenterDetailListener;
import lorviren.hashcloud.Interface.GetComputerCenterListListener;
import lorviren.hashcloud.Interface.GetComputerCenterListener;
import lorviren.hashcloud.Interface.GetLastDayHashRateListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.ComputerCenterDetailRes;
import lorviren.hashcloud.net.data.response.ComputerCenterListRes;
import lorviren.hashcloud.net.data.response.GetComputerCenterRes;
import lorviren.hashcloud.net.data.response.GetLastDayHashRateRes;
import lorviren.hashcloud.net.data.response.GetTotalComputerPowerAndIncomeRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ConsolePresenter implements IBasePresenter{
    /**
     * The 1-based page of the last list request. It moves before the request is sent and is rolled
     * back when a load-more fails, so after a failed load-more it again names the last page that
     * loaded.
     */
    private int mPageNo = 1;
    /**
     * Sent as pageSize with every list request. As a public static field that is not final, it is
     * shared by all instances and can be changed from anywhere.
     */
    public static String PAGESIZE = "10";

    private CompositeDisposable mDisposable = new CompositeDisposable();

    public void getTotalComputerPowerAndIncome(final ConsoleHeadListener listener) {
        Map<String,String> params = new HashMap<String,String>();
        // accountId is a fixed value here; it is not taken from the caller.
        params.put("accountId","2");
        Disposable disposable = RequestHelper.getTotalComputerPowerAndIncome(ApiGetUrl.GET_TOTAL_COMPUTER_POWER_URL,params)
                .subscribe(new Consumer<GetTotalComputerPowerAndIncomeRes>() {
                    @Override
                    public void accept(@NonNull GetTotalComputerPowerAndIncomeRes data) throws Exception {
                        // Every received response reports 405 first, before its code is checked.
                        // The listener therefore sees 405 and then 201 or -1 for the same request,
                        // while a thrown error skips this and reports only -1.
                        listener.onRequestComplete(405);
                        System.out.println("res:" + data.toString());
                        if (data != null){
                            if (data.getCode() == 200){
                                listener.onRequestComplete(201);
                                listener.onConsoleHeadData(data.getData());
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

    public void getComputerCenter(final GetComputerCenterListener listener) {
        Map<String,String> params = new HashMap<String,String>();
        // Uses the same fixed accountId and the same 405-then-result reporting as
        // getTotalComputerPowerAndIncome.
        params.put("accountId","2");
        Disposable disposable = RequestHelper.getComputerCenter(ApiGetUrl.GET_COMPUTER_CENTER_URL,params)
                .subscribe(new Consumer<GetComputerCenterRes>() {
                    @Override
                    public void accept(@NonNull GetComputerCenterRes data) throws Exception {
                        listener.onRequestComplete(405);
                        System.out.println("res:" + data.toString());
                        if (data != null){
                            if (data.getCode() == 200){
                                listener.onRequestComplete(201);
                                listener.onGetComputerCenterData(data.getData());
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
     * Pages through the centers filtered by status. refresh is unboxed, so it must not be null:
     * true restarts at page 1, and false asks for the next page. The counter is an instance field,
     * so overlapping calls on one presenter share and move the same cursor.
     */
    public void getComputerCenterList(String status,final Boolean refresh,final GetComputerCenterListListener listener) {
        Map<String,String> params = new HashMap<String,String>();
        if (refresh){
            mPageNo = 1;
        }else{
            mPageNo++;
        }
        params.put("pageNo",String.valueOf(mPageNo));
        params.put("pageSize",PAGESIZE);
        params.put("status",status);
        Disposable disposable = RequestHelper.getComputerCenterList(ApiGetUrl.GET_COMPUTER_CENTER_LIST_URL,params)
                .subscribe(new Consumer<ComputerCenterListRes>() {
                    @Override
                    public void accept(@NonNull ComputerCenterListRes data) throws Exception {
                        if (data != null && data.getCode() == 200 && data.getData() != null) {
                            listener.onRequestComplete(201);
                            // Asking past the last page is reported as success with null data,
                            // which marks the end of the list. For example, with totalPage 3, a
                            // load-more from page 3 sends pageNo 4 and the listener gets null.
                            if (mPageNo > data.getData().getTotalPage()){
                                listener.onGetComputerCenterListData(null);
                                return;
                            }
                            listener.onGetComputerCenterListData(data.getData().getEntitys());
                        } else if (data.getCode() == 401) {
                            // A failed load-more undoes its increment, e.g. 2 becomes 3 and then
                            // goes back to 2, so the next load-more asks for page 3 again. A
                            // failed refresh keeps page 1.
                            if (!refresh) mPageNo--;
                            listener.onRequestComplete(-1);
                            LoginManager.getInstance().loginAgain();
                        } else {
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
     * Fetches one center by id. A 200 whose data is null falls to the last branch and reports -1.
     */
    public void getComputerCenterDetail(String id,final GetComputerCenterDetailListener listener) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("id",id);
        Disposable disposable = RequestHelper.getComputerCenterDetail(ApiGetUrl.GET_COMPUTER_CENTER_DETAIL_URL,params)
                .subscribe(new Consumer<ComputerCenterDetailRes>() {
                    @Override
                    public void accept(@NonNull ComputerCenterDetailRes data) throws Exception {
                        if (data != null && data.getCode() == 200 && data.getData() != null) {
                            listener.onRequestComplete(201);
                            listener.onGetComputerCenterDetailData(data.getData());
                        }  else if (data.getCode() == 401) {
                            listener.onRequestComplete(-1);
                            LoginManager.getInstance().loginAgain();
                        } else {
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
     * Returns the page of the most recent list request, reflecting any rollback that has already
     * run.
     */
    public int getCurrentPageNo(){
        return mPageNo;
    }

    /**
     * Fetches the hash-rate list for exampleId and hands over data.getData().getList(). A 200 with
     * null data reports -1, the same as any other failure.
     */
    public void getLastDayHashRate(String exampleId, final GetLastDayHashRateListener listener) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("exampleId",exampleId);
        Disposable disposable = RequestHelper.lastDayHashRate(ApiGetUrl.GET_LASTDAYHASHRATE_URL,params)
                .subscribe(new Consumer<GetLastDayHashRateRes>() {
                    @Override
                    public void accept(@NonNull GetLastDayHashRateRes data) throws Exception {
                        System.out.println("res:" + data.toString());
                        if (data != null){
                            if (data.getCode() == 200 && data.getData() != null){
                                listener.onRequestComplete(201);
                                listener.onGetLastDayHashRateList(data.getData().getList());
                            }else if (data.getCode() == 401) {
                                listener.onRequestComplete(-1);
                                LoginManager.getInstance().loginAgain();
                            } else {
                                listener.onRequestComplete(-1);
                            }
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

    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
