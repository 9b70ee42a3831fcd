/*
 * Form-encoded POST of the given fields to the order password check path, read as
 * CommonEmptyDataRes; Retrofit rejects a null map, key or value before sending.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.CommonEmptyDataRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiOrderCheckPwd {

    @FormUrlEncoded
    @POST("/api-product/order/orderCheckPwd")
    Observable<CommonEmptyDataRes> request(@FieldMap Map<String, String> params);

}
