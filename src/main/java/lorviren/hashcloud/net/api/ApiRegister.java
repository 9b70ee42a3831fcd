/*
 * Sends the map as form fields in a POST to the register path and converts the reply into
 * CommonRes, as ApiRegisterGt also does.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.CommonRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiRegister {

    @FormUrlEncoded
    @POST("/api-user/user/register")
    Observable<CommonRes> request(@FieldMap Map<String, String> params);

}
