/* Retrofit interface: GET with the full url (ApiGetUrl constant + query) built by RequestManager.parameterToUrl. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.CouponListRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetCouponList {
    @GET
    Observable<CouponListRes> request(@Url String url);
}
