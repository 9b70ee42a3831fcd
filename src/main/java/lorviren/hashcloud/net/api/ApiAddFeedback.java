/* Retrofit interface: JSON POST /api-base/feedback/addFeedback with an AddFeedbackData body. */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.data.AddFeedbackData;
import lorviren.hashcloud.net.data.response.CommonDataRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Gson serializes the AddFeedbackData object into the JSON body. The reply is read through the
 * CommonDataRes envelope, whose data is an int.
 */
public interface ApiAddFeedback {
    @Headers("Content-Type: application/json")
    @POST("/api-base/feedback/addFeedback")
    Observable<CommonDataRes> request(@Body AddFeedbackData requestData);
}
