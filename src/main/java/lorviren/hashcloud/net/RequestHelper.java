/*
 * Static helpers that turn each app request into a Retrofit call returned as an RxJava Observable.
 * Every method takes the Retrofit instance held by the RequestManager singleton, creates a proxy
 * of one Api interface, invokes it, and composes RxSchedulers.io_main() onto the result before
 * returning it. Arguments reach the interface in one of three shapes: a url merged with its map by
 * RequestManager.parameterToUrl, a map passed through RequestManager.addParameter, or a request
 * data object handed over as is. The class keeps no state of its own, since everything shared
 * lives in RequestManager. Nothing here enforces an order between calls, and each call returns its
 * own Observable for the caller to subscribe to.
 */
package lorviren.hashcloud.net;

import lorviren.hashcloud.data.AddFeedbackData;
import lorviren.hashcloud.data.LoginRequestData;
import lorviren.hashcloud.net.api.ApiAddFeedback;
import lorviren.hashcloud.net.api.ApiBannerStat;
import lorviren.hashcloud.net.api.ApiBindBankCard;
import lorviren.hashcloud.net.api.ApiBindingMobileOrEmail;
import lorviren.hashcloud.net.api.ApiCodeValidate;
import lorviren.hashcloud.net.api.ApiDeleteBankCard;
import lorviren.hashcloud.net.api.ApiExperienceOrderSubmit;
import lorviren.hashcloud.net.api.ApiFileUpload;
import lorviren.hashcloud.net.api.ApiGetAnnouncement;
import lorviren.hashcloud.net.api.ApiGetBankCardInfo;
import lorviren.hashcloud.net.api.ApiGetBankCardList;
import lorviren.hashcloud.net.api.ApiGetBanner;
import lorviren.hashcloud.net.api.ApiGetCapitalFlowList;
import lorviren.hashcloud.net.api.ApiGetComputerCenter;
import lorviren.hashcloud.net.api.ApiGetComputerCenterDetail;
import lorviren.hashcloud.net.api.ApiGetComputerCenterList;
import lorviren.hashcloud.net.api.ApiGetCouponList;
import lorviren.hashcloud.net.api.ApiGetCouponUnused;
import lorviren.hashcloud.net.api.ApiGetFeedbackDetail;
import lorviren.hashcloud.net.api.ApiGetFeedbackList;
import lorviren.hashcloud.net.api.ApiGetGtInfo;
import lorviren.hashcloud.net.api.ApiGetLegalTender;
import lorviren.hashcloud.net.api.ApiGetMasterList;
import lorviren.hashcloud.net.api.ApiGetMessageDetail;
import lorviren.hashcloud.net.api.ApiGetMessageList;
import lorviren.hashcloud.net.api.ApiGetMessageUnread;
import lorviren.hashcloud.net.api.ApiGetOrderDetail;
import lorviren.hashcloud.net.api.ApiGetOrderList;
import lorviren.hashcloud.net.api.ApiGetProduct;
import lorviren.hashcloud.net.api.ApiGetProductCouponList;
import lorviren.hashcloud.net.api.ApiGetProductDetail;
import lorviren.hashcloud.net.api.ApiGetSystemConfig;
import lorviren.hashcloud.net.api.ApiGetTotalComputerPowerAndIncome;
import lorviren.hashcloud.net.api.ApiGetUserInfo;
import lorviren.hashcloud.net.api.ApiGetWalletAddressList;
import lorviren.hashcloud.net.api.ApiIsRegister;
import lorviren.hashcloud.net.api.ApiLastDayHashRate;
import lorviren.hashcloud.net.api.ApiLogin;
import lorviren.hashcloud.net.api.ApiLogout;
import lorviren.hashcloud.net.api.ApiMessageDeal;
import lorviren.hashcloud.net.api.ApiOrderCancel;
import lorviren.hashcloud.net.api.ApiOrderCheckPwd;
import lorviren.hashcloud.net.api.ApiOrderConfirm;
import lorviren.hashcloud.net.api.ApiOrderPay;
import lorviren.hashcloud.net.api.ApiOrderSendCode;
import lorviren.hashcloud.net.api.ApiOrderSubmit;
import lorviren.hashcloud.net.api.ApiProductHead;
import lorviren.hashcloud.net.api.ApiProductIncomeTrend;
import lorviren.hashcloud.net.api.ApiRealNameAuthentication;
import lorviren.hashcloud.net.api.ApiRechargeInfo;
import lorviren.hashcloud.net.api.ApiRechargeValidate;
import lorviren.hashcloud.net.api.ApiRegister;
import lorviren.hashcloud.net.api.ApiRegisterGt;
import lorviren.hashcloud.net.api.ApiSendCode;
import lorviren.hashcloud.net.api.ApiUpdatePwd;
import lorviren.hashcloud.net.api.ApiUpdateWalletAddress;
import lorviren.hashcloud.net.api.ApiVerifyPayPwd;
import lorviren.hashcloud.net.api.ApiWithdrawForward;
import lorviren.hashcloud.net.api.ApiWithdrawInfo;
import lorviren.hashcloud.net.data.response.AnnouncementRes;
import lorviren.hashcloud.net.data.response.BankCardInfoRes;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.net.data.response.BannerRes;
import lorviren.hashcloud.net.data.response.BindBankCardRes;
import lorviren.hashcloud.net.data.response.CapitalFlowListRes;
import lorviren.hashcloud.net.data.response.CommonDataRes;
import lorviren.hashcloud.net.data.response.CommonEmptyDataRes;
import lorviren.hashcloud.net.data.response.CommonRes;
import lorviren.hashcloud.net.data.response.ComputerCenterDetailRes;
import lorviren.hashcloud.net.data.response.ComputerCenterListRes;
import lorviren.hashcloud.net.data.response.CouponListRes;
import lorviren.hashcloud.net.data.response.CurrencyRes;
import lorviren.hashcloud.net.data.response.FeedbackDetailRes;
import lorviren.hashcloud.net.data.response.FeedbackListRes;
import lorviren.hashcloud.net.data.response.GetComputerCenterRes;
import lorviren.hashcloud.net.data.response.GetGtInfoRes;
import lorviren.hashcloud.net.data.response.GetLastDayHashRateRes;
import lorviren.hashcloud.net.data.response.GetTotalComputerPowerAndIncomeRes;
import lorviren.hashcloud.net.data.response.IsRegisterRes;
import lorviren.hashcloud.net.data.response.LaKaLaOrderPayRes;
import lorviren.hashcloud.net.data.response.LoginRes;
import lorviren.hashcloud.net.data.response.MasterListRes;
import lorviren.hashcloud.net.data.response.MessageDetailRes;
import lorviren.hashcloud.net.data.response.MessageListRes;
import lorviren.hashcloud.net.data.response.OrderDetailRes;
import lorviren.hashcloud.net.data.response.OrderListRes;
import lorviren.hashcloud.net.data.response.OrderSubmitRes;
import lorviren.hashcloud.net.data.response.ProductCouponListRes;
import lorviren.hashcloud.net.data.response.ProductDetailRes;
import lorviren.hashcloud.net.data.response.ProductHeadRes;
import lorviren.hashcloud.net.data.response.ProductIncomeTrendRes;
import lorviren.hashcloud.net.data.response.ProductRes;
import lorviren.hashcloud.net.data.response.RechargePayRes;
import lorviren.hashcloud.net.data.response.RechargeValidateRes;
import lorviren.hashcloud.net.data.response.SystemConfigRes;
import lorviren.hashcloud.net.data.response.WalletAddressListRes;
import lorviren.hashcloud.net.data.response.WithdrawInfoRes;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Only static methods are declared, so callers never need an instance. A method that takes a url
 * folds the caller's url and map into one string. A method without a url gets its endpoint from
 * its Api interface and sends the map through addParameter.
 */
public class RequestHelper {

    /**
     * 登录
     */
    public static Observable<LoginRes> login(LoginRequestData loginRequestData) {
        // The LoginRequestData object is passed to ApiLogin unchanged rather than through
        // RequestManager.addParameter, so the map handling used by most other calls does not apply
        // to login. Turning the object into a request body is left to the shared Retrofit
        // instance.
        return RequestManager.getInstance().getRetrofit().create(ApiLogin.class)
                .request(loginRequestData)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 是否注册
     */
    public static Observable<IsRegisterRes> getIsRegister(String url, Map<String, String> parameterMap) {
        // The map is merged into url by RequestManager.parameterToUrl before the call, so
        // ApiIsRegister receives one finished string and never sees parameterMap itself. To change
        // how query strings are built, edit parameterToUrl rather than this method.
        return RequestManager.getInstance().getRetrofit().create(ApiIsRegister.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 行为识别码初始化
     */
    public static Observable<GetGtInfoRes> getGtInformation(String url, Map<String, String> parameterMap) {
        // This uses the same url-and-map path as getIsRegister. Because create is called on every
        // invocation, each call builds a fresh interface proxy instead of reusing a cached one.
        return RequestManager.getInstance().getRetrofit().create(ApiGetGtInfo.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取轮播图
     */
    public static Observable<BannerRes> getBanner(String url, Map<String, String> parameterMap) {
        // A read-only lookup built on parameterToUrl. The reply is parsed into BannerRes, a type
        // that no other method here shares.
        return RequestManager.getInstance().getRetrofit().create(ApiGetBanner.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }


    /**
     * 统计广告首页点击次数
     */
    public static Observable<CommonRes> bannerStat(String url, Map<String, String> parameterMap) {
        // Unlike the other methods that take a url, this one does not merge url with the map. The
        // url goes to ApiBannerStat as its own argument, while the map is passed separately
        // through addParameter, so the two reach the interface independently.
        return RequestManager.getInstance().getRetrofit().create(ApiBannerStat.class)
                .request(url, RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 发送验证码
     */
    public static Observable<CommonRes> sendCode(Map<String, String> parameterMap) {
        // There is no url argument, so the endpoint is fixed by the ApiSendCode declaration. The
        // caller's map passes through addParameter, and the reply is only the generic CommonRes.
        return RequestManager.getInstance().getRetrofit().create(ApiSendCode.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 注册
     */
    public static Observable<CommonRes> register(Map<String, String> parameterMap) {
        // Built the same way as sendCode. The reply is CommonRes rather than LoginRes, so any user
        // data the caller needs after registering has to be requested with a separate call.
        return RequestManager.getInstance().getRetrofit().create(ApiRegister.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 行为识别码注册
     */
    public static Observable<CommonRes> registerGt(Map<String, String> parameterMap) {
        // A map-based call through ApiRegisterGt that returns CommonRes. The related
        // initialisation call, getGtInformation, returns GetGtInfoRes instead, and nothing here
        // links the two replies.
        return RequestManager.getInstance().getRetrofit().create(ApiRegisterGt.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 退出登录
     */
    public static Observable<CommonRes> logout(Map<String, String> parameterMap) {
        // This only sends the request; no local login state is touched. Clearing any cached
        // session is left to the caller once the Observable reports back.
        return RequestManager.getInstance().getRetrofit().create(ApiLogout.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 修改密码
     */
    public static Observable<CommonRes> updatePwd(Map<String, String> parameterMap) {
        // The map goes through addParameter like the other write calls. CommonRes is the plain
        // reply type shared with bannerStat, sendCode, register, registerGt and logout.
        return RequestManager.getInstance().getRetrofit().create(ApiUpdatePwd.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取公告
     */
    public static Observable<AnnouncementRes> getAnnouncement(String url, Map<String, String> parameterMap) {
        // A query-style call: url and map are combined by parameterToUrl, so the map's entries are
        // not sent as a separate body or form.
        return RequestManager.getInstance().getRetrofit().create(ApiGetAnnouncement.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取商品列表
     */
    public static Observable<ProductRes> getProduct(String url, Map<String, String> parameterMap) {
        // Returns ProductRes for the whole list. A single product is fetched through
        // getProductDetail, which takes its own url and map.
        return RequestManager.getInstance().getRetrofit().create(ApiGetProduct.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取首页表头数据
     */
    public static Observable<ProductHeadRes> getProductHeadData(String url, Map<String, String> parameterMap) {
        // Another parameterToUrl lookup. ApiProductHead receives only the combined string, so any
        // parameter the server needs must be placed in parameterMap or already be part of url.
        return RequestManager.getInstance().getRetrofit().create(ApiProductHead.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取产品收益图表数据
     */
    public static Observable<ProductIncomeTrendRes> getProductIncomeTrend(String url, Map<String, String> parameterMap) {
        // Only the interface and its arguments are chosen here. Parsing the reply into
        // ProductIncomeTrendRes is done by the shared Retrofit instance.
        return RequestManager.getInstance().getRetrofit().create(ApiProductIncomeTrend.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取商品详情
     */
    public static Observable<ProductDetailRes> getProductDetail(String url, Map<String, String> parameterMap) {
        // ProductDetailRes is also the reply type of orderConfirm and experienceOrderConfirm, so
        // changing that class affects all three callers.
        return RequestManager.getInstance().getRetrofit().create(ApiGetProductDetail.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取用户信息
     */
    public static Observable<LoginRes> getUserInfo(String url, Map<String, String> parameterMap) {
        // Returns LoginRes, the same type login produces. Code that reads user fields can
        // therefore handle both replies the same way.
        return RequestManager.getInstance().getRetrofit().create(ApiGetUserInfo.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取法币信息
     */
    public static Observable<CurrencyRes> getLegalTender(String url, Map<String, String> parameterMap) {
        // The reply type is CurrencyRes, not a type named after this call, so trace its consumers
        // through CurrencyRes.
        return RequestManager.getInstance().getRetrofit().create(ApiGetLegalTender.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取消息标记
     */
    public static Observable<CommonDataRes> getMessageUnRead(String url, Map<String, String> parameterMap) {
        // Replies with CommonDataRes, the generic type shared by many calls here, instead of a
        // dedicated type. Callers must know which field carries the unread marker.
        return RequestManager.getInstance().getRetrofit().create(ApiGetMessageUnread.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取消息列表
     */
    public static Observable<MessageListRes> getMessageList(String url, Map<String, String> parameterMap) {
        // Any paging values have to travel inside parameterMap. The only thing this method passes
        // to the interface is the string built by parameterToUrl.
        return RequestManager.getInstance().getRetrofit().create(ApiGetMessageList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取消息内容
     */
    public static Observable<MessageDetailRes> getMessageDetail(String url, Map<String, String> parameterMap) {
        // Which message is read depends only on url and parameterMap. Marking it as handled is a
        // separate write through messageDeal.
        return RequestManager.getInstance().getRetrofit().create(ApiGetMessageDetail.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 消息处理
     */
    public static Observable<CommonDataRes> messageDeal(Map<String, String> parameterMap) {
        // A write call without a url: the endpoint is fixed by ApiMessageDeal, and the map goes
        // through addParameter.
        return RequestManager.getInstance().getRetrofit().create(ApiMessageDeal.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取未使用优惠券张数
     */
    public static Observable<CommonDataRes> getCouponNumUnused(String url, Map<String, String> parameterMap) {
        // The count comes back inside the generic CommonDataRes. The full coupon entries are
        // fetched by getCouponList instead.
        return RequestManager.getInstance().getRetrofit().create(ApiGetCouponUnused.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 上传头像
     */
    public static Observable<CommonDataRes> uploadAvatar(Map<String, String> parameterMap, List<File> fileList) {
        // The only call that uses ApiFileUpload.upload. Form fields pass through addParameter, and
        // fileList is converted by RequestManager.filesToMultipartBodyParts. Both are handed to
        // one upload call, so fields and files go out together.
        return RequestManager.getInstance().getRetrofit().create(ApiFileUpload.class)
                .upload(RequestManager.addParameter(parameterMap), RequestManager.filesToMultipartBodyParts(fileList))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 绑定手机或邮箱
     */
    public static Observable<CommonDataRes> bindingMobileOrEmail(Map<String, String> parameterMap) {
        // One interface serves both mobile and email binding. Since there is no other argument,
        // which one is bound is decided entirely by the keys the caller puts in parameterMap.
        return RequestManager.getInstance().getRetrofit().create(ApiBindingMobileOrEmail.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 用户实名认证
     */
    public static Observable<CommonDataRes> realNameAuthentication(Map<String, String> parameterMap) {
        // Unlike uploadAvatar, this method has no file argument, so everything it sends is carried
        // as strings in parameterMap through addParameter.
        return RequestManager.getInstance().getRetrofit().create(ApiRealNameAuthentication.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取银行卡列表
     */
    public static Observable<BankCardListRes> getBankCardList(String url, Map<String, String> parameterMap) {
        // Built on parameterToUrl and parsed into BankCardListRes. A single card's details come
        // from getBankCardInfo.
        return RequestManager.getInstance().getRetrofit().create(ApiGetBankCardList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取银行卡信息
     */
    public static Observable<BankCardInfoRes> getBankCardInfo(String url, Map<String, String> parameterMap) {
        // Same url-and-map path as getBankCardList. The reply type BankCardInfoRes is used only
        // here.
        return RequestManager.getInstance().getRetrofit().create(ApiGetBankCardInfo.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 绑定银行卡
     */
    public static Observable<BindBankCardRes> bindBankCard(Map<String, String> parameterMap) {
        // A map-based write that, unlike most other write calls here, returns its own reply type,
        // BindBankCardRes, instead of the generic CommonDataRes.
        return RequestManager.getInstance().getRetrofit().create(ApiBindBankCard.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 解绑银行卡
     */
    public static Observable<CommonDataRes> deleteBankCard(String url, Map<String, String> parameterMap) {
        // Although it removes a card, this method is built on parameterToUrl like the read calls.
        // The card to unbind must therefore be named through url and parameterMap, not through an
        // addParameter map.
        return RequestManager.getInstance().getRetrofit().create(ApiDeleteBankCard.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 更新钱包地址
     */
    public static Observable<CommonDataRes> updateWalletAddress(Map<String, String> parameterMap) {
        // A write call with its endpoint fixed by ApiUpdateWalletAddress. The reply is the generic
        // CommonDataRes, so the updated list has to be fetched again with getWalletAddressList.
        return RequestManager.getInstance().getRetrofit().create(ApiUpdateWalletAddress.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取钱包地址列表
     */
    public static Observable<WalletAddressListRes> getWalletAddressList(String url, Map<String, String> parameterMap) {
        // A read call through parameterToUrl. The reply is parsed into WalletAddressListRes.
        return RequestManager.getInstance().getRetrofit().create(ApiGetWalletAddressList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取总算力和收益
     */

    public static Observable<GetTotalComputerPowerAndIncomeRes> getTotalComputerPowerAndIncome(String url, Map<String, String> parameterMap) {
        // The totals come back in one GetTotalComputerPowerAndIncomeRes, so a single subscription
        // yields both values.
        return RequestManager.getInstance().getRetrofit().create(ApiGetTotalComputerPowerAndIncome.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取远程云算力数据
     */
    public static Observable<GetComputerCenterRes> getComputerCenter(String url, Map<String, String> parameterMap) {
        // A url-and-map lookup through ApiGetComputerCenter. The list and detail variants use
        // their own interfaces and reply types.
        return RequestManager.getInstance().getRetrofit().create(ApiGetComputerCenter.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取最近1天算力数据
     */
    public static Observable<GetLastDayHashRateRes> lastDayHashRate(String url, Map<String, String> parameterMap) {
        // The time span is fixed by whichever endpoint url names; this method adds nothing beyond
        // parameterToUrl.
        return RequestManager.getInstance().getRetrofit().create(ApiLastDayHashRate.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取远程云算力列表
     */
    public static Observable<ComputerCenterListRes> getComputerCenterList(String url, Map<String, String> parameterMap) {
        // Returns ComputerCenterListRes. Individual entries are read through
        // getComputerCenterDetail.
        return RequestManager.getInstance().getRetrofit().create(ApiGetComputerCenterList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取矿机列表
     */
    public static Observable<MasterListRes> getMasterList(String url, Map<String, String> parameterMap) {
        // Built like the other lookups, with MasterListRes as a reply type that no other method
        // here shares.
        return RequestManager.getInstance().getRetrofit().create(ApiGetMasterList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取反馈列表
     */
    public static Observable<FeedbackListRes> getFeedbackList(String url, Map<String, String> parameterMap) {
        // Any paging for the feedback list has to be encoded in parameterMap, since only the
        // parameterToUrl string reaches ApiGetFeedbackList.
        return RequestManager.getInstance().getRetrofit().create(ApiGetFeedbackList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取反馈详情
     */
    public static Observable<FeedbackDetailRes> getFeedbackDetail(String url, Map<String, String> parameterMap) {
        // Returns FeedbackDetailRes for one entry, chosen entirely by url and parameterMap.
        return RequestManager.getInstance().getRetrofit().create(ApiGetFeedbackDetail.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取远程云算力详情
     */
    public static Observable<ComputerCenterDetailRes> getComputerCenterDetail(String url, Map<String, String> parameterMap) {
        // Same url-and-map path as getComputerCenterList, but through a separate interface and
        // parsed into ComputerCenterDetailRes.
        return RequestManager.getInstance().getRetrofit().create(ApiGetComputerCenterDetail.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 添加反馈
     */

    public static Observable<CommonDataRes> addFeedback(AddFeedbackData addFeedbackData) {
        // Like login, this passes the AddFeedbackData object to the interface unchanged instead of
        // building a map through addParameter.
        return RequestManager.getInstance().getRetrofit().create(ApiAddFeedback.class)
            .request(addFeedbackData)
               .compose(RxSchedulers.io_main());
    }

    /**
     * 优惠券列表
     */
    public static Observable<CouponListRes> getCouponList(String url, Map<String, String> parameterMap) {
        // Returns the full coupon list as CouponListRes. getCouponNumUnused only asks for a count.
        return RequestManager.getInstance().getRetrofit().create(ApiGetCouponList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取资金流水列表
     */
    public static Observable<CapitalFlowListRes> getCapitalFlowList(String url, Map<String, String> parameterMap) {
        // A read call through parameterToUrl. Paging values, if the endpoint takes any, go in
        // parameterMap.
        return RequestManager.getInstance().getRetrofit().create(ApiGetCapitalFlowList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取系统配置
     */
    public static Observable<SystemConfigRes> getSystemConfig(String url, Map<String, String> parameterMap) {
        // The reply is SystemConfigRes. This method neither caches nor reuses it, so each call
        // makes a new request.
        return RequestManager.getInstance().getRetrofit().create(ApiGetSystemConfig.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取充值详情
     */
    public static Observable<RechargePayRes> getRechargeInfo(Map<String, String> parameterMap) {
        // Although it reads data, this method has no url argument and sends its map through
        // addParameter, like the write calls. The reply type is RechargePayRes.
        return RequestManager.getInstance().getRetrofit().create(ApiRechargeInfo.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 发送订单验证码
     */
    public static Observable<RechargeValidateRes> orderSendCode(Map<String, String> parameterMap) {
        // Returns RechargeValidateRes, the same reply type as rechargeValidate and validateCode,
        // so all three can be handled by one response handler.
        return RequestManager.getInstance().getRetrofit().create(ApiOrderSendCode.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 校验支付密码
     */
    public static Observable<CommonDataRes> verifyPayPwd(Map<String, String> parameterMap) {
        // A map-based write through ApiVerifyPayPwd. Its reply is the generic CommonDataRes, while
        // orderCheckPwd replies with CommonEmptyDataRes.
        return RequestManager.getInstance().getRetrofit().create(ApiVerifyPayPwd.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 充值验证码确认
     */
    public static Observable<RechargeValidateRes> rechargeValidate(Map<String, String> parameterMap) {
        // Shares RechargeValidateRes with orderSendCode and validateCode. The map goes through
        // addParameter.
        return RequestManager.getInstance().getRetrofit().create(ApiRechargeValidate.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取提现详情
     */
    public static Observable<WithdrawInfoRes> getWithdrawInfo(Map<String, String> parameterMap) {
        // Like getRechargeInfo, this read call takes no url and sends its map through
        // addParameter. The reply is WithdrawInfoRes.
        return RequestManager.getInstance().getRetrofit().create(ApiWithdrawInfo.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 申请提现
     */
    public static Observable<CommonDataRes> withdrawForward(Map<String, String> parameterMap) {
        // The withdrawal request is sent as an addParameter map. The reply is the generic
        // CommonDataRes.
        return RequestManager.getInstance().getRetrofit().create(ApiWithdrawForward.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 订单校验密码
     */
    public static Observable<CommonEmptyDataRes> orderCheckPwd(Map<String, String> parameterMap) {
        // The only method that returns CommonEmptyDataRes. Callers should expect a reply without a
        // data payload here.
        return RequestManager.getInstance().getRetrofit().create(ApiOrderCheckPwd.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 订单确认页
     */
    public static Observable<ProductDetailRes> orderConfirm(String url, Map<String, String> parameterMap) {
        // Replies with ProductDetailRes, the type used by getProductDetail, so the confirm page
        // can reuse product-detail parsing.
        return RequestManager.getInstance().getRetrofit().create(ApiOrderConfirm.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 体验算力订单确认页
     */
    public static Observable<ProductDetailRes> experienceOrderConfirm(String url, Map<String, String> parameterMap) {
        // Uses the same ApiOrderConfirm interface and ProductDetailRes as orderConfirm, so the two
        // differ only in the url and parameters the caller supplies.
        return RequestManager.getInstance().getRetrofit().create(ApiOrderConfirm.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 商品优惠券列表
     */
    public static Observable<ProductCouponListRes> getProductCouponList(String url, Map<String, String> parameterMap) {
        // Returns ProductCouponListRes, which is kept separate from the user-wide CouponListRes
        // returned by getCouponList.
        return RequestManager.getInstance().getRetrofit().create(ApiGetProductCouponList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取订单列表
     */
    public static Observable<OrderListRes> getOrderList(String url, Map<String, String> parameterMap) {
        // A url-and-map lookup. Filters and paging must travel inside parameterMap.
        return RequestManager.getInstance().getRetrofit().create(ApiGetOrderList.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 订单详情
     */
    public static Observable<OrderDetailRes> getOrderDetail(String url, Map<String, String> parameterMap) {
        // Returns OrderDetailRes for the order named by url and parameterMap.
        return RequestManager.getInstance().getRetrofit().create(ApiGetOrderDetail.class)
                .request(RequestManager.parameterToUrl(url, parameterMap))
                .compose(RxSchedulers.io_main());
    }


    /**
     * 订单提交
     */
    public static Observable<OrderSubmitRes> orderSubmit(Map<String, String> parameterMap) {
        // A map-based write whose OrderSubmitRes reply is shared with experienceOrderSubmit.
        return RequestManager.getInstance().getRetrofit().create(ApiOrderSubmit.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 体验算力订单提交
     */
    public static Observable<OrderSubmitRes> experienceOrderSubmit(Map<String, String> parameterMap) {
        // Returns the same OrderSubmitRes as orderSubmit but goes through its own
        // ApiExperienceOrderSubmit interface, so the two endpoints can be changed independently.
        return RequestManager.getInstance().getRetrofit().create(ApiExperienceOrderSubmit.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 订单取消
     */
    public static Observable<CommonDataRes> orderCancel(Map<String, String> parameterMap) {
        // A write with its endpoint fixed by ApiOrderCancel. The generic CommonDataRes reply does
        // not include the updated order.
        return RequestManager.getInstance().getRetrofit().create(ApiOrderCancel.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 订单支付
     */
    public static Observable<LaKaLaOrderPayRes> orderPay(Map<String, String> parameterMap) {
        // Sends the payment map through addParameter and parses the reply into its own dedicated
        // pay response type, unlike the generic replies of most other write calls.
        return RequestManager.getInstance().getRetrofit().create(ApiOrderPay.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 验证码校验
     */
    public static Observable<RechargeValidateRes> validateCode(Map<String, String> parameterMap) {
        // The last of three methods that reply with RechargeValidateRes. The map goes through
        // addParameter, and the endpoint is fixed by ApiCodeValidate.
        return RequestManager.getInstance().getRetrofit().create(ApiCodeValidate.class)
                .request(RequestManager.addParameter(parameterMap))
                .compose(RxSchedulers.io_main());
    }

}
