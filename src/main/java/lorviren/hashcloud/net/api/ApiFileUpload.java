/* Retrofit interface: multipart POST /api-user/user/uploadAvatar, files as parts named "file", params in the query. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.CommonDataRes;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ApiFileUpload {
    @Multipart
    @POST("/api-user/user/uploadAvatar")
    Observable<CommonDataRes> upload(@QueryMap Map<String, String> params, @Part List<MultipartBody.Part> files);
}
