/* Retrofit interface: GET with the full url (ApiGetUrl constant + query) built by RequestManager.parameterToUrl. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.GetGtInfoRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetGtInfo {
    @GET
    Observable<GetGtInfoRes> request(@Url String url);
}
