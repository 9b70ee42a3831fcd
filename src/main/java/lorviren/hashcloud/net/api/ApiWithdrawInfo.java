/*
 * Fetches data with a form-encoded POST rather than a GET, to the getputForwardPage path; the
 * reply is converted into WithdrawInfoRes.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.WithdrawInfoRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiWithdrawInfo {

    @FormUrlEncoded
    @POST("/api-user/account/getputForwardPage")
    Observable<WithdrawInfoRes> request(@FieldMap Map<String, String> params);

}
