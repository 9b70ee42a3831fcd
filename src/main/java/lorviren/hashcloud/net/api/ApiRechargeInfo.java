/*
 * Form-encoded POST to the payMax recharge pay path, converted into RechargePayRes, a type
 * separate from the LaKaLaOrderPayRes that ApiOrderPay returns.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.RechargePayRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiRechargeInfo {
    @FormUrlEncoded
    @POST("/api-product/payMax/order/recharge/pay")
    Observable<RechargePayRes> request(@FieldMap Map<String, String> params);
}
