/*
 * Declares the Retrofit endpoints for reading transfer accounts, speeds and withdrawal dates, and
 * for creating, updating, looking up and cancelling transfers. Each method is a suspend call
 * returning a Retrofit Response, so a non-2xx status arrives as an unsuccessful Response rather
 * than an exception, and callers must check it. Paths resolve against the Retrofit instance's base
 * URL. The customer-scoped submit, update and cancel calls put the customer guid in the path and
 * send the fixed header channel: mobile.
 */
package app.transfer.network

import com.dralevan.MobileBanking.activity.objects.TransferDetailsResponse
import com.dralevan.MobileBanking.transfers.network.request.OATransferRequest
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse
import com.dralevan.MobileBanking.transfers.network.response.OATransferSubmitResponse
import com.dralevan.MobileBanking.transfers.network.response.TransferSpeedsResponse
import com.dralevan.MobileBanking.transfers.network.response.TransfersWithdrawalDateResponse
import com.dralevan.MobileBanking.transfers.network.response.accounts.TransferAccountsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TransferApi {

    @GET("v3/customers/{guid}/transfer-accounts?include=STKSummary")
    suspend fun getTransferAccounts(@Path("guid") guid: String): Response<TransferAccountsResponse>

    /**
     * The include query is fixed in the path string, and Retrofit appends fromAccountId and
     * toAccountId after it.
     */
    @GET("transfer?include=speed")
    suspend fun getTransferSpeeds(
        @Query("fromAccountId") fromAccountId: String,
        @Query("toAccountId") toAccountId: String
    ): Response<TransferSpeedsResponse>

    @GET("transfer?include=withdrawalDate")
    suspend fun getWithdrawalDate(
        @Query("fromAccountId") fromAccountId: String,
        @Query("toAccountId") toAccountId: String,
        @Query("deliveryDate") deliveryDate: String,
        @Query("transferSpeed") transferSpeed: String,
        @Query("frequency") frequency:String): Response<TransfersWithdrawalDateResponse>

    /**
     * Creates a transfer; updateTransfer sends the same request body type with a PUT to that
     * transfer's own path.
     */
    @POST("v2/customers/{guid}/transfers")
    @Headers("channel: mobile")
    suspend fun submitTransfer(
        @Path("guid") guid: String,
        @Body transferRequest: OATransferRequest
    ): Response<OATransferSubmitResponse>

    @PUT("v2/customers/{guid}/transfers/{transferId}")
    @Headers("channel: mobile")
    suspend fun updateTransfer(
        @Path("guid") guid: String,
        @Path("transferId") transferId: String,
        @Body transferRequest: OATransferRequest
    ): Response<OATransferSubmitResponse>

    @GET("transfers/{transferId}?include=speed")
    suspend fun getTransferSpeedById(
        @Path("transferId") transferId: String,
    ): Response<TransferSpeedsResponse>

    @GET("transfers/{transferId}")
    suspend fun getTransferDetails(
        @Path("transferId") transferId: String
    ): Response<TransferDetailsResponse>

    /**
     * domain and occurrence go out as query parameters with the DELETE request.
     */
    @DELETE("v2/customers/{guid}/transfers/{transferId}")
    @Headers("channel: mobile")
    suspend fun cancelTransfer(
        @Path("guid") guid: String,
        @Path("transferId") transferId: String?,
        @Query("domain") domain: String,
        @Query("occurrence") occurrence: String
    ): Response<BaseResponse?>?
}
