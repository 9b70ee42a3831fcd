/*
 * Form-encoded POST to the payMax recharge validate path, converted into the same
 * RechargeValidateRes type that ApiOrderSendCode returns.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.RechargeValidateRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiRechargeValidate {
    @FormUrlEncoded
    @POST("/api-product/payMax/recharge/validate")
    Observable<RechargeValidateRes> request(@FieldMap Map<String, String> params);
}
