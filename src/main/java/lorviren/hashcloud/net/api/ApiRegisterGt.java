/*
 * Form-encoded POST to the registerGt path; it has the same signature and CommonRes reply as
 * ApiRegister, so only the path tells the two apart.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.CommonRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiRegisterGt {

    @FormUrlEncoded
    @POST("/api-user/user/registerGt")
    Observable<CommonRes> request(@FieldMap Map<String, String> params);

}
