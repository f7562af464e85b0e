/*
 * Declares Retrofit endpoints for toolkit accounts and their boosters. They cover listing,
 * updating and authenticating accounts, then creating, reading, updating and deleting boosters
 * under an account, and reading a booster's transactions. updateAccount returns an RxJava Single
 * while the rest are suspend functions, so callers use both styles. Each call returns the Retrofit
 * Response wrapper, which leaves status and error-body checks to the caller.
 */
package welteria

import com.dralevan.plaid.network.model.request.EmptyRequest
import com.dralevan.velrerio.network.request.UpdateAccountRequest
import com.dralevan.velrerio.network.response.AccountsResponse
import com.dralevan.velrerio.network.response.AuthenticateAccountResponse
import com.dralevan.velrerio.network.response.UpdateAccountResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterTransactionsResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.BoostersResponse
import com.dralevan.velrerio.ui.booster.common.remote.model.CreateBoosterRequestWrapper
import com.dralevan.velrerio.ui.booster.common.remote.model.DeleteBoostersRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.UpdateBoosterRequestWrapper

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BoosterService {

    /**
     * Update toolkit account
     */
    @PATCH("toolkit-accounts")
    fun updateAccount(@Body request: UpdateAccountRequest): Single<Response<UpdateAccountResponse>>

    /**
     * Get toolkit accounts
     */
    @GET("toolkit-accounts")
    suspend fun getAccounts(@Query("boosterType") boosterType: String?): Response<AccountsResponse>

    /**
     * Authenticate toolkit accounts
     */
    @PATCH("toolkit-accounts/{stkAccountId}/authenticate")
    suspend fun authenticateAccount(@Path("stkAccountId") stkAccountId: String, @Query("reaggregation") reaggregation: String, @Body emptyRequest: EmptyRequest =EmptyRequest()): Response<AuthenticateAccountResponse>

    /**
     * Get boosters
     */
    @GET("accounts/{accountId}/boosters")
    suspend fun getBoosters(@Path("accountId") stkAccountId: String): Response<BoostersResponse>

    /**
     * Create boosters
     */
    @POST("accounts/{accountId}/boosters")
    suspend fun createBooster(@Path("accountId") stkAccountId: String, @Body request: CreateBoosterRequestWrapper): Response<BoostersResponse>

    /**
     * Update boosters
     */
    @PATCH("accounts/{accountId}/boosters")
    suspend fun updateBoosters(@Path("accountId") stkAccountId: String, @Body request: UpdateBoosterRequestWrapper): Response<BoostersResponse>

    /**
     * Delete boosters
     */
    @HTTP(path = "accounts/{accountId}/boosters", hasBody = true, method = "DELETE")
    suspend fun deleteBoosters(@Path("accountId") stkAccountId: String, @Body request: DeleteBoostersRequest): Response<BoostersResponse>

    /**
     * Get booster transactions
     */
    @GET("accountboosters/{accountBoosterId}/transactions")
    suspend fun getBoosterTransactions(@Path("accountBoosterId") accountBoosterId: String): Response<BoosterTransactionsResponse>

}
