/*
 * Declares the Retrofit endpoints for linking external institutions: fetching link and re-link
 * tokens, creating and updating an access token, listing and deleting a customer's institutions,
 * and reading an account summary. Every call takes an Authorization header and a version prefix
 * placed directly before the path, and names the customer with the customerId query.
 */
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

interface PlaidAccountApi {

    /**
     * The prefix is inserted unescaped and with no separator, so it must end with a slash: "v2/"
     * gives "v2/external-accounts/institutions/link-token".
     */
    @GET("{versionPathPrefix}external-accounts/institutions/link-token")
    suspend fun getLinkToken(
        @Header("Authorization") authorizationHeader: String,
        @Path(value = "versionPathPrefix", encoded = true) apiVersion: String,
        @Query("customerId") userId: String,
        @Query("clientName") clientNameAndServerID: String,
        @Query("androidPackageName") packageName: String,
        @Query("userRole") userRole: String,
    ): PlaidLinkTokenResponse

    /**
     * Re-linking names an existing connection through the connectionId query instead of starting a
     * new link.
     */
    @GET("{versionPathPrefix}external-accounts/institutions/re-link-token")
    suspend fun getRelinkToken(
        @Header("Authorization") authToken: String,
        @Path(value = "versionPathPrefix", encoded = true) apiVersion: String,
        @Query("customerId") guid: String,
        @Query("connectionId") accountId: String,
        @Query("androidPackageName") appPackageName: String,
    ): PlaidLinkTokenResponse

    /**
     * Returning Response<Unit> lets callers read the status code of a failed call, while the
     * body-returning methods here throw on a non-2xx status.
     */
    @POST("{versionPathPrefix}external-accounts/institutions/access-token")
    suspend fun createAccessToken(
        @Header("Authorization") authorizationHeader: String,
        @Path(value = "versionPathPrefix", encoded = true) apiVersion: String,
        @Query("customerId") userId: String,
        @Body createPlaidAccessTokenRequest: CreatePlaidAccessTokenRequest,
    ): Response<Unit>

    /**
     * Same path as createAccessToken; only the HTTP method, PUT rather than POST, selects update
     * over create.
     */
    @PUT("{versionPathPrefix}external-accounts/institutions/access-token")
    suspend fun updateAccessToken(
        @Header("Authorization") authorizationHeader: String,
        @Path(value = "versionPathPrefix", encoded = true) apiVersion: String,
        @Query("customerId") userId: String,
        @Body updatePlaidAccessTokenRequest: UpdatePlaidAccessTokenRequest,
    ): Response<Unit>

    @GET("{versionPathPrefix}external-accounts/customer-institutions")
    suspend fun getCustomerInstitutions(
        @Header("Authorization") authorizationHeader: String,
        @Path(value = "versionPathPrefix", encoded = true) apiVersion: String,
        @Query("customerId") userId: String,
        @Query("sort") sort: Boolean,
    ): CustomerInstitutionResponse

    /**
     * Takes the connection as a query parameter, while deleteCustomerInstitution puts it in the
     * path.
     */
    @GET("{versionPathPrefix}external-accounts/summary")
    suspend fun getAccountSummary(
        @Header("Authorization") authToken: String,
        @Path(value = "versionPathPrefix", encoded = true) apiVersion: String,
        @Query("customerId") guid: String,
        @Query("connectionId") accountId: String,
    ): SummaryResponse

    @DELETE("{versionPathPrefix}external-accounts/customer-institutions/{connectionId}")
    suspend fun deleteCustomerInstitution(
        @Header("Authorization") authorizationHeader: String,
        @Path(value = "versionPathPrefix", encoded = true) apiVersion: String,
        @Path("connectionId") connectionId: String,
        @Query("customerId") userId: String,
    ): Response<Unit>
}
