/*
 * Retrofit GET to a URL chosen per call, with the reply converted into LoginRes.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.LoginRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetUserInfo {
    @GET
    Observable<LoginRes> request(@Url String url);
}
