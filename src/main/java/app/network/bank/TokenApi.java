/*
 * Declares the GET token call, sending a fixed channelType: Mobile header and emitting one
 * TokenResponse2.
 */
package app.network.bank;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import app.model.customer.TokenResponse2;

public interface TokenApi {

    @Headers({"channelType: Mobile"})
    @GET("token")
    Single<TokenResponse2> fetchToken();

}
