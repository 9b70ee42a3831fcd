/* Retrofit interface: form POST /api-base/banner/stat/{id}, a banner click (the id comes in as the first argument). */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.CommonRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiBannerStat {
    @FormUrlEncoded
    @POST("/api-base/banner/stat/{id}")
    Observable<CommonRes> request(@Path("id") String id, @FieldMap Map<String, String> params);
}
