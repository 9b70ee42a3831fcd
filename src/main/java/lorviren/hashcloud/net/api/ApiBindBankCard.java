/* Retrofit interface: form POST /api-user/account/bindBankCard. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.BindBankCardRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each map entry becomes a url-encoded form field. The reply is read as BindBankCardRes, which
 * carries only code and msg.
 */
public interface ApiBindBankCard {
    @FormUrlEncoded
    @POST("/api-user/account/bindBankCard")
    Observable<BindBankCardRes> request(@FieldMap Map<String, String> params);
}
