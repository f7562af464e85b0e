package app.accounts2

import com.dralevan.lib.bank.accounts.domain.model.accountaccess.AfgAccountsResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for account lookups; every call returns a cold Single, so no request is sent
 * until it is subscribed. Both endpoints take the same arguments and response type, differing only
 * by the "v1/" path prefix, and the lob value is passed through without further encoding.
 */
interface AccountsApi {

    /**
     * Fetches the user's accounts.
     *
     * @param headers HTTP request headers.
     * @param customerId user's customer ID
     * @param accountTypes account types, sent as the already encoded `lob` query value.
     *
     * @return [Single] emitting the accounts response
     */
    @GET("customers/{customerId}/accounts")
    fun fetchAccounts(
        @HeaderMap headers: Map<String, String>,
        @Path("customerId") customerId: String,
        @Query("lob",encoded = true) accountTypes: String
    ): Single<AfgAccountsResponse>

    /**
     * Fetches the user's accounts from the v1 endpoint.
     *
     * @param headers HTTP request headers.
     * @param customerId user's customer ID
     * @param accountTypes account types, sent as the already encoded `lob` query value.
     *
     * @return [Single] emitting the accounts response
     */
    @GET("v1/customers/{customerId}/accounts")
    fun fetchAccountsV1(
        @HeaderMap headers: Map<String, String>,
        @Path("customerId") customerId: String,
        @Query("lob",encoded = true) accountTypes: String
    ): Single<AfgAccountsResponse>
}
