/* Retrofit interface: GET with the full url (ApiGetUrl constant + query) built by RequestManager.parameterToUrl. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.GetComputerCenterRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetComputerCenter {
    @GET
    Observable<GetComputerCenterRes> request(@Url String url);
}
