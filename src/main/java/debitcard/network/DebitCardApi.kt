/*
 * Declares the debit card HTTP endpoints for Retrofit: product eligibility, card ordering, card
 * listing and details, transaction history and details, transaction controls, locking and alert
 * settings. Every function is suspend, takes a header map built by the caller, and returns a
 * Retrofit Response. This means error statuses arrive as a Response that the caller must check,
 * not as an exception. The paths are relative to the base URL of whichever Retrofit instance
 * creates this interface. Endpoints for a single card place its cardCustid in the path.
 */
package debitcard.network

import com.dralevan.debitcard.network.request.LockCardRequest
import com.dralevan.debitcard.network.request.OrderCardRequest
import com.dralevan.debitcard.network.request.SaveTransactionControlsRequest
import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import com.dralevan.debitcard.network.response.cardslist.DebitCardsListResponse
import com.dralevan.debitcard.network.response.common.LockCardResponse
import com.dralevan.debitcard.network.response.notificationsettings.SaveAlertAllRequest
import com.dralevan.debitcard.network.response.notificationsettings.SaveNotificationCustomizationRequest
import com.dralevan.debitcard.network.response.notificationsettings.SaveNotificationSettingsResponse
import com.dralevan.debitcard.network.response.ordercards.EligibilityResponse
import com.dralevan.debitcard.network.response.transactions.DebitCardTransactions
import com.dralevan.debitcard.network.response.transactions.TransactionDetailsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DebitCardApi {

    /**
     * Checks eligibility with no path or query parameters, using only the supplied headers.
     */
    @GET("v1/products/bank/eligibility")
    suspend fun getEligibility(
        @HeaderMap commonHeaders: Map<String, String>
    ): Response<EligibilityResponse>

    /**
     * Retrofit URL-encodes accountId by default before placing it in the path.
     */
    @GET("v1/products/bank/eligibility/account/{accountId}")
    suspend fun getAccountEligibility(
        @HeaderMap commonHeaders: Map<String, String>,
        @Path("accountId") accountId: String
    ): Response<EligibilityResponse>

    /**
     * The request body is serialized by the converter on the Retrofit instance, and the reply is
     * parsed as card details.
     */
    @POST("v1/cards/debit/order")
    suspend fun orderCard(
        @HeaderMap commonHeaders: Map<String, String>,
        @Body orderCardRequest: OrderCardRequest
    ): Response<DebitCardDetailsResponse>

    @GET("v1/cards/debit")
    suspend fun getDebitCards(
        @HeaderMap commonHeaders: Map<String, String>
    ): Response<DebitCardsListResponse>

    /**
     * cardCustid is the card key used here and by every later endpoint in this interface.
     */
    @GET("v1/cards/debit/{cardCustid}")
    suspend fun getDebitCardDetails(
        @HeaderMap commonHeaders: Map<String, String>,
        @Path("cardCustid") cardCustid: String
    ): Response<DebitCardDetailsResponse>

    @GET("v1/cards/debit/{cardCustid}/controls/transactions")
    suspend fun getTransactions(
        @HeaderMap commonHeaders: Map<String, String>,
        @Path("cardCustid") cardCustid: String,
        @Query("pageNumber") pageNumber: Int?
    ): Response<DebitCardTransactions>

    /**
     * This PUT uses the same path as saveNotificationCustomization, and only the body and response
     * types differ between the two.
     */
    @PUT("v1/cards/debit/{cardCustid}/controls/settings")
    suspend fun saveTransactionControls(
        @HeaderMap commonHeaders: Map<String, String>,
        @Path("cardCustid") cardCustid: String,
        @Body saveTransactionControlsRequest: SaveTransactionControlsRequest
    ): Response<SaveTransactionControlsResponse>

    /**
     * This is a POST to the lock path, and LockCardRequest carries what the request sends.
     */
    @POST("v1/cards/debit/{cardCustid}/controls/lock")
    suspend fun lockCard(
        @HeaderMap commonHeaders: Map<String, String>,
        @Path("cardCustid") cardCustid: String,
        @Body lockCardRequest: LockCardRequest
    ): Response<LockCardResponse>

    /**
     * Alert-all settings use their own path but are parsed into the same response type as
     * saveNotificationCustomization.
     */
    @POST("v1/cards/debit/{cardCustid}/controls/alertall")
    suspend fun saveAlertAllSettings(
        @HeaderMap commonHeaders: Map<String, String>,
        @Path("cardCustid") cardCustid: String,
        @Body saveAlertAllRequest: SaveAlertAllRequest
    ): Response<SaveNotificationSettingsResponse>

    /**
     * This uses the same controls/settings path as saveTransactionControls, with a notification
     * customization body.
     */
    @PUT("v1/cards/debit/{cardCustid}/controls/settings")
    suspend fun saveNotificationCustomization(
        @HeaderMap commonHeaders: Map<String, String>,
        @Path("cardCustid") cardCustid: String,
        @Body saveNotificationCustomizationRequest: SaveNotificationCustomizationRequest
    ): Response<SaveNotificationSettingsResponse>

    /**
     * It takes two path segments, with the transaction's referenceNumber nested under its card.
     */
    @GET("v1/cards/debit/{cardCustid}/controls/transactions/{referenceNumber}")
    suspend fun getTransactionDetails(
        @HeaderMap commonHeaders: Map<String, String>,
        @Path("cardCustid") cardCustid: String,
        @Path("referenceNumber") referenceNumber: String
    ): Response<TransactionDetailsResponse>
}
