/* Retrofit interface: form POST /api-user/user/bindingMobileOrEmail. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.CommonDataRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each map entry becomes a url-encoded form field. Only the reply's code, msg and int data are
 * read, through CommonDataRes.
 */
public interface ApiBindingMobileOrEmail {
    @FormUrlEncoded
    @POST("/api-user/user/bindingMobileOrEmail")
    Observable<CommonDataRes> request(@FieldMap Map<String, String> params);
}
