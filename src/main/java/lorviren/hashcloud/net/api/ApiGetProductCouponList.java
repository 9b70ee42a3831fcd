/* Retrofit interface: GET with the full url (ApiGetUrl constant + query) built by RequestManager.parameterToUrl. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.ProductCouponListRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetProductCouponList {
    @GET
    Observable<ProductCouponListRes> request(@Url String url);
}
