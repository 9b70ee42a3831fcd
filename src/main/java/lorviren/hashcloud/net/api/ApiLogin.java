/*
 * Posts a LoginRequestData object, serialized by the Retrofit instance's converter, as the body of
 * a JSON-typed request to the fixed login path; the reply becomes LoginRes.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.data.LoginRequestData;
import lorviren.hashcloud.net.data.response.LoginRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiLogin {
    @Headers("Content-Type: application/json")
    @POST("/api-user/user/login")
    Observable<LoginRes> request(@Body LoginRequestData requestData);
}
