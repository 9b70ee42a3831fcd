/*
 * GET to a URL given per call, with the body converted into ProductIncomeTrendRes; parameters go
 * inside the string.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.ProductIncomeTrendRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiProductIncomeTrend {

    @GET
    Observable<ProductIncomeTrendRes> request(@Url String url);

}
