/* Retrofit interface: form POST /api-product/order/submitExperienceOrder. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.OrderSubmitRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each map entry becomes a url-encoded form field, and the reply is parsed by Gson into
 * OrderSubmitRes with its code and msg.
 */
public interface ApiExperienceOrderSubmit {
    @FormUrlEncoded
    @POST("/api-product/order/submitExperienceOrder")
    Observable<OrderSubmitRes> request(@FieldMap Map<String, String> params);
}
