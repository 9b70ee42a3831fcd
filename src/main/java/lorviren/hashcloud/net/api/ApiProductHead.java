/*
 * GET to a URL given per call; the response is converted into ProductHeadRes.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.ProductHeadRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiProductHead {

    @GET
    Observable<ProductHeadRes> request(@Url String url);

}
