/*
 * Declares the calls the debit card screens use to reach the card service, each returning a typed
 * response object. Every member is a suspend function, so callers need a coroutine. The interface
 * fixes no thread and declares no error type, so both depend on the implementation.
 */
package debitcard.datasource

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

/** The debit card service calls (see DebitCardRemoteDataSourceImpl). */
interface DebitCardRemoteDataSource {
    suspend fun getEligibility(): EligibilityResponse
    /**
     * Returns the same response type as getEligibility, but for one account number.
     */
    suspend fun getAccountEligibilityForDebitCard(accountNumber: String): EligibilityResponse
    suspend fun getDebitCardsDetails(accountNumber: String, cardId: String): DebitCardDetailsResponse
    suspend fun saveTransactionControls(cardId: String, saveTransactionControlsRequest: SaveTransactionControlsRequest): SaveTransactionControlsResponse
    /**
     * orderCard answers with the same DebitCardDetailsResponse type as getDebitCardsDetails.
     */
    suspend fun orderCard(orderCardRequest: OrderCardRequest): DebitCardDetailsResponse
    /**
     * page is nullable; what a null page means is up to the implementation.
     */
    suspend fun getTransactions(cardId: String, page: Int?): DebitCardTransactions
    suspend fun lockDebitCard(cardId: String, lockCardRequest: LockCardRequest): LockCardResponse
    suspend fun getTransactionDetails(cardId: String, transactionId: String): TransactionDetailsResponse
    suspend fun saveNotificationSettings(cardId: String, saveNotificationRequest: SaveNotificationCustomizationRequest): SaveNotificationSettingsResponse
    suspend fun getDebitCardsList(): DebitCardsListResponse
    /**
     * Shares its response type with saveNotificationSettings but takes a SaveAlertAllRequest
     * instead of a customization request.
     */
    suspend fun saveAlertAllSetting(cardId: String, alertAllSettings: SaveAlertAllRequest): SaveNotificationSettingsResponse
}
