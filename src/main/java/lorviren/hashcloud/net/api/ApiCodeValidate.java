/* Retrofit interface: form POST /api-product/payMax/order/validate. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.RechargeValidateRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each map entry becomes a url-encoded form field, and the reply is parsed into
 * RechargeValidateRes by the Gson converter.
 */
public interface ApiCodeValidate {
    @FormUrlEncoded
    @POST("/api-product/payMax/order/validate")
    Observable<RechargeValidateRes> request(@FieldMap Map<String, String> params);
}
