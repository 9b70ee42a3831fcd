/*
 * Retrofit GET to a URL chosen per call; the response body is converted into WalletAddressListRes.
 */
package lorviren.hashcloud.net.api;

import lorviren.hashcloud.net.data.response.WalletAddressListRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetWalletAddressList {
    @GET
    Observable<WalletAddressListRes> request(@Url String url);
}
