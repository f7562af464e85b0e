/*
 * Declares the debit card service calls as suspend functions, so each one must be called from a
 * coroutine or another suspend function. Every parameter is nullable. Several calls share response
 * types: getEligibility and getEligibilityForCard both return EligibilityResponse; orderCard
 * returns the same DebitCardDetailsResponse as getDebitCardDetails; saveCustomization and
 * saveAlertAll both return SaveNotificationSettingsResponse.
 */
package app.debitcard.data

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

/** The debit card service calls: eligibility, cards, card details and controls, transactions, locking and alerts. */
interface DebitCardRepository {

    /**
     * Takes no account argument, unlike getEligibilityForCard, which is scoped by accountId.
     */
    suspend fun getEligibility(): EligibilityResponse

    suspend fun getEligibilityForCard(accountId: String?): EligibilityResponse

    /**
     * Takes both a consumer account id and a card id, and either may be null.
     */
    suspend fun getDebitCardDetails(consumerAccountId: String?, cardId: String?): DebitCardDetailsResponse

    /**
     * Keyed by the debit card id rather than an account id, and the request body may be null.
     */
    suspend fun saveTransactionControls(
        debitCardId: String?,
        request: SaveTransactionControlsRequest?
    ): SaveTransactionControlsResponse

    /**
     * Returns a card details response rather than a dedicated order response.
     */
    suspend fun orderCard(request: OrderCardRequest?): DebitCardDetailsResponse

    /**
     * limit is a nullable Int, so callers may pass no limit at all.
     */
    suspend fun getTransactions(accountId: String?, limit: Int?): DebitCardTransactions

    /**
     * Takes an account id and a lock request, and returns its own LockCardResponse type.
     */
    suspend fun lockCard(accountId: String?, request: LockCardRequest?): LockCardResponse

    /**
     * Looks up one transaction by account id and transaction id.
     */
    suspend fun getTransactionDetails(accountId: String?, transactionId: String?): TransactionDetailsResponse

    /**
     * Shares its response type with saveAlertAll.
     */
    suspend fun saveCustomization(
        accountId: String?,
        request: SaveNotificationCustomizationRequest?
    ): SaveNotificationSettingsResponse

    /**
     * The only call besides getEligibility that takes no arguments.
     */
    suspend fun getDebitCardsList(): DebitCardsListResponse

    /**
     * Takes an account id and a SaveAlertAllRequest. That request type, like the customization
     * request, is imported from the response package.
     */
    suspend fun saveAlertAll(accountId: String?, request: SaveAlertAllRequest?): SaveNotificationSettingsResponse
}
