/*
 * Exchanges a bearer token through a form-encoded POST to the STS endpoint, defaulting to the
 * token_exchange grant and openid scope.
 */
package app.oauth

import com.dralevan.lib_ally_session.token.TokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface OAuthApi {

    @FormUrlEncoded
    @POST("v1/oauth2/sts")
    suspend fun getOAuthToken(
        @Header("Authorization") bearerToken: String,
        @Field("grant_type") grantType: String = "token_exchange",
        @Field("scope") scope: String = "openid"
    ): TokenResponse

}
