/*
 * Form-encoded POST of the map to the payMax order pay path, converted into LaKaLaOrderPayRes;
 * each subscription to the Observable sends a new request.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.LaKaLaOrderPayRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiOrderPay {
    @FormUrlEncoded
    @POST("/api-product/payMax/order/pay")
    Observable<LaKaLaOrderPayRes> request(@FieldMap Map<String, String> params);
}
