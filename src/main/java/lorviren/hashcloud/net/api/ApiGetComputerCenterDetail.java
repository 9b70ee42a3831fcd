/* Retrofit interface: GET with the full url (ApiGetUrl constant + query) built by RequestManager.parameterToUrl. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.ComputerCenterDetailRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetComputerCenterDetail {
    @GET
    Observable<ComputerCenterDetailRes> request(@Url String url);
}
