/*
 * Issues a GET to whatever URL is passed in and converts the response into GetLastDayHashRateRes.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.GetLastDayHashRateRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiLastDayHashRate {

    @GET
    Observable<GetLastDayHashRateRes> request(@Url String url);

}
