/*
 * POSTs the map as URL-encoded form fields to the update password path, converted into CommonRes;
 * a null map or entry throws before sending.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.CommonRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiUpdatePwd {

    @FormUrlEncoded
    @POST("/api-user/user/updatePassword")
    Observable<CommonRes> request(@FieldMap Map<String, String> params);

}
