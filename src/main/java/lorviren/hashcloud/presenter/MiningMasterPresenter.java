/*
 * Loads the mining-master list page by page, keeping the page number in the presenter between
 * calls. A refresh resets to page 1, while a load-more advances one page before sending. Every
 * failure on a load-more steps the page back, so the next attempt asks for the same page again.
 * Results reach the listener as onRequestComplete(201) followed by the list, or by null once the
 * requested page lies beyond the last one.
 */
package lorviren.hashcloud.presenter;

import lorviren.hashcloud.Interface.GetMiningMasterListListener;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.MasterListRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的矿主列表接口调用类
 */

public class MiningMasterPresenter implements IBasePresenter {

    private CompositeDisposable mDisposable;
    /**
     * Page last requested; starts at 1 and is shared by refresh and load-more calls.
     */
    private int mPageNo;//当前页数
    /**
     * Sent as the pageSize parameter; being public and static, a change affects every instance.
     */
    public static String PAGESIZE = "10";//每页大小

    public MiningMasterPresenter() {
        mPageNo = 1;
        mDisposable = new CompositeDisposable();
    }

    /**
     * 获取矿主列表
     */
    public void getMasterList(final Boolean isRefresh, final GetMiningMasterListListener listener){
        Map<String,String> params = new HashMap<>();
        if(isRefresh){
            mPageNo = 1;
        }else {
            // Advanced before the map is built so the request asks for the next page; the failure
            // paths below roll it back.
            mPageNo++;
        }
        params.put("pageNo",String.valueOf(mPageNo));
        params.put("pageSize",PAGESIZE);

        Disposable disposable = RequestHelper.getMasterList(ApiGetUrl.GET_MINING_MASTER_LIST_URL,params)
                .subscribe(new Consumer<MasterListRes>() {
                    @Override
                    public void accept(@NonNull MasterListRes res) throws Exception {
                        if(res!=null && res.getCode()==200 && res.getData()!=null){
                            listener.onRequestComplete(201);
                            // Asking past the last page yields a null list. For example, with
                            // getPages() returning 3, a load-more from page 3 sends pageNo 4 and
                            // gets null; mPageNo stays 4, so the next load-more asks for 5.
                            if(mPageNo>res.getData().getPages()){
                                listener.onGetMiningMasterList(null);
                                return;
                            }
                            listener.onGetMiningMasterList(res.getData().getList());
                        } else if(res.getCode()==401){
                            // Undo the increment so a retry loads the same page; after a refresh
                            // the page is already 1 and is left alone.
                            if(!isRefresh) mPageNo--;
                            listener.onRequestComplete(-1);
                            LoginManager.getInstance().loginAgain();
                        }else {
                            if(!isRefresh) mPageNo--;
                            listener.onRequestComplete(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        if(!isRefresh) mPageNo--;
                        listener.onRequestComplete(-1);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Returns the page last requested, already reflecting the one-step rollback after a failed
     * load-more.
     */
    public int getCurrentPageNo(){
        return mPageNo;
    }

    @Override
    public void unsubscribe() {
        mDisposable.dispose();
    }
}
