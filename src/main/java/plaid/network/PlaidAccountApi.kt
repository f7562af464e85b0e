package plaid.network

import com.dralevan.plaid.network.model.request.CreatePlaidAccessTokenRequest
import com.dralevan.plaid.network.model.request.UpdatePlaidAccessTokenRequest
import com.dralevan.plaid.network.model.response.CustomerInstitutionResponse
import com.dralevan.plaid.network.model.response.PlaidLinkTokenResponse
import com.dralevan.plaid.network.model.response.SummaryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call sends the token in the Authorization header and splices versionPathPrefix raw before
 * the path, so the prefix must carry its own trailing slash.
 */
internal interface PlaidAccountApi {

    @GET("{versionPathPrefix}external-accounts/institutions/link-token")
    suspend fun getLinkToken(
        @Header("Authorization") authorizationToken: String,
        @Path(value = "versionPathPrefix", encoded = true) versionPathPrefix: String,
        @Query("customerId") customerId: String,
        @Query("products") plaidProducts: String,
        @Query("androidPackageName") androidPackageName: String,
        @Query("routingNumber") routingNumber: String,
    ): PlaidLinkTokenResponse

    @GET("{versionPathPrefix}external-accounts/institutions/re-link-token")
    suspend fun getRelinkToken(
        @Header("Authorization") authorizationToken: String,
        @Path(value = "versionPathPrefix", encoded = true) versionPathPrefix: String,
        @Query("customerId") customerId: String,
        @Query("connectionId") connectionId: String,
        @Query("androidPackageName") androidPackageName: String,
    ): PlaidLinkTokenResponse

    /**
     * Returns Response<Unit> so callers read the status themselves; a non-2xx reply does not throw
     * here as it does for body-typed calls.
     */
    @POST("{versionPathPrefix}external-accounts/institutions/access-token")
    suspend fun createAccessToken(
        @Header("Authorization") authorizationToken: String,
        @Path(value = "versionPathPrefix", encoded = true) versionPathPrefix: String,
        @Query("customerId") customerId: String,
        @Body request: CreatePlaidAccessTokenRequest,
    ): Response<Unit>

    /**
     * Same path as createAccessToken; only the HTTP verb and request body differ, so the two must
     * not be swapped.
     */
    @PUT("{versionPathPrefix}external-accounts/institutions/access-token")
    suspend fun updateAccessToken(
        @Header("Authorization") authorizationToken: String,
        @Path(value = "versionPathPrefix", encoded = true) versionPathPrefix: String,
        @Query("customerId") customerId: String,
        @Body request: UpdatePlaidAccessTokenRequest,
    ): Response<Unit>

    @GET("{versionPathPrefix}external-accounts/customer-institutions")
    suspend fun getCustomerInstitutions(
        @Header("Authorization") authorizationToken: String,
        @Path(value = "versionPathPrefix", encoded = true) versionPathPrefix: String,
        @Query("customerId") customerId: String,
        @Query("inclAccessToken") inclAccessToken: Boolean,
    ): CustomerInstitutionResponse

    @GET("{versionPathPrefix}external-accounts/summary")
    suspend fun getAccountSummary(
        @Header("Authorization") authorizationToken: String,
        @Path(value = "versionPathPrefix", encoded = true) versionPathPrefix: String,
        @Query("customerId") customerId: String,
        @Query("connectionId") connectionId: String,
    ): SummaryResponse

    /**
     * connectionId is a normal path segment, so unlike the prefix it is percent-encoded.
     */
    @DELETE("{versionPathPrefix}external-accounts/customer-institutions/{connectionId}")
    suspend fun deleteCustomerInstitution(
        @Header("Authorization") authorizationToken: String,
        @Path(value = "versionPathPrefix", encoded = true) versionPathPrefix: String,
        @Path("connectionId") connectionId: String,
        @Query("customerId") customerId: String,
    ): Response<Unit>
}
