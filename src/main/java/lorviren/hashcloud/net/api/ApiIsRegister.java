/*
 * Retrofit GET to a per-call URL converting the reply into IsRegisterRes; any query goes inside
 * the string.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.IsRegisterRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiIsRegister {

    @GET
    Observable<IsRegisterRes> request(@Url String url);

}
