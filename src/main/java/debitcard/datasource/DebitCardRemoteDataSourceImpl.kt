/*
 * Implements the debit-card remote data source by wrapping each DebitCardApi call in makeApiCall,
 * inherited from BaseDataSource. Every request gets a freshly built header map with a bearer
 * header derived from the SessionStore and the user's cif from UserInfoProvider. The two
 * eligibility calls also add a product entry. Read calls just return the API result. The write
 * calls (transaction controls, ordering, locking, notification and alert-all settings) call
 * DebitCardChangeNotifier.notifyCardChanged after the API returns and before handing back the
 * result.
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
import debitcard.events.DebitCardChangeNotifier
import debitcard.network.DebitCardApi
import en.bearerHeader
import session2.SessionStore
import retrofit2.Response
import provider.UserInfoProvider
import javax.inject.Inject

class DebitCardRemoteDataSourceImpl @Inject constructor(
    private val debitCardApi: DebitCardApi,
    private val coreBankWebService: SessionStore,
    private val userInfoProvider: UserInfoProvider
) : BaseDataSource(), DebitCardRemoteDataSource {
    /**
     * Header names and the product value are fixed strings, and the product entry is added only
     * for the two eligibility lookups.
     */
    private val authorizationKey = "Authorization"
    private val cifKey = "cif"
    private val productValue = "debit_card"
    private val productKey = "product"

    /**
     * Delegates to buildHeaders, so each call site gets its own new map and entries added at one
     * site never reach another request.
     */
    private fun getHeaders(): HashMap<String, String> {
        return buildHeaders()
    }

    private fun buildHeaders(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()

        // The map is rebuilt on every request, so the bearer header and cif reflect the session
        // and user at call time, not at construction.
        headerMap[authorizationKey] = bearerHeader(coreBankWebService)
        // A null cif still produces a cif header set to an empty string instead of leaving the key
        // out.
        val cif = userInfoProvider.cif ?: ""
        headerMap[cifKey] = cif

        return headerMap
    }

    override suspend fun getEligibility(): EligibilityResponse {
        return makeApiCall {
            // Adding a Pair to the map yields a new read-only map that includes product, leaving
            // the HashMap from getHeaders unchanged.
            debitCardApi.getEligibility(getHeaders() + (productKey to productValue))
        }
    }

    override suspend fun getAccountEligibilityForDebitCard(accountNumber: String): EligibilityResponse {
        return makeApiCall {
            debitCardApi.getAccountEligibility(
                getHeaders() + (productKey to productValue),
                accountId = accountNumber
            )
        }
    }

    override suspend fun getDebitCardsDetails(accountNumber: String, cardId: String): DebitCardDetailsResponse {
        return makeApiCall {
            debitCardApi.getDebitCardDetails(getHeaders(), cardCustid = cardId)
        }
    }

    override suspend fun saveTransactionControls(
        cardId: String,
        saveTransactionControlsRequest: SaveTransactionControlsRequest
    ): SaveTransactionControlsResponse {
        return makeApiCall {
            // notifyCardChanged runs only if this API call returns without throwing, and it runs
            // before makeApiCall receives the result, so listeners hear of the change before the
            // caller sees the response.
            val result = debitCardApi.saveTransactionControls(getHeaders(), cardId, saveTransactionControlsRequest)
            DebitCardChangeNotifier.notifyCardChanged()
            result
        }
    }

    override suspend fun orderCard(orderCardRequest: OrderCardRequest): DebitCardDetailsResponse {
        return makeApiCall {
            val result = debitCardApi.orderCard(getHeaders(), orderCardRequest)
            // An order closes the account's card and issues a new one: a write call like the others.
            DebitCardChangeNotifier.notifyCardChanged()
            result
        }
    }

    override suspend fun getTransactions(cardId: String, page: Int?): DebitCardTransactions {
        return makeApiCall {
            // The nullable page is passed straight through as pageNumber, and DebitCardApi decides
            // what a null page means.
            debitCardApi.getTransactions(getHeaders(), cardCustid = cardId, pageNumber = page)
        }
    }


    override suspend fun lockDebitCard(
        cardId: String,
        lockCardRequest: LockCardRequest
    ): LockCardResponse {
        return makeApiCall {
            // This follows the same order as saveTransactionControls: the lock call first, then
            // the change notification, then the result, all inside the makeApiCall block.
            val result = debitCardApi.lockCard(getHeaders(), cardId, lockCardRequest)
            DebitCardChangeNotifier.notifyCardChanged()
            result
        }
    }

    override suspend fun getTransactionDetails(
        cardId: String,
        transactionId: String
    ): TransactionDetailsResponse {
        return makeApiCall {
            debitCardApi.getTransactionDetails(getHeaders(), cardId, transactionId)
        }
    }

    override suspend fun saveNotificationSettings(
        cardId: String,
        saveNotificationRequest: SaveNotificationCustomizationRequest
    ): SaveNotificationSettingsResponse {
        return makeApiCall {
            val result =
                debitCardApi.saveNotificationCustomization(getHeaders(), cardId, saveNotificationRequest)
            // Saving notification customization also counts as a card change for listeners, even
            // though it does not touch limits or lock state.
            DebitCardChangeNotifier.notifyCardChanged()
            result
        }
    }

    override suspend fun getDebitCardsList(): DebitCardsListResponse {
        return makeApiCall {
            // Lists the cards with only the authorization and cif headers, without the product
            // entry.
            debitCardApi.getDebitCards(getHeaders())
        }
    }

    override suspend fun saveAlertAllSetting(cardId: String, alertAllSettings: SaveAlertAllRequest): SaveNotificationSettingsResponse {
        return makeApiCall {
            val result =
                debitCardApi.saveAlertAllSettings(getHeaders(), cardId, alertAllSettings)
            // The alert-all setting is treated like the other notification save, so listeners
            // refresh after it as well.
            DebitCardChangeNotifier.notifyCardChanged()
            result
        }
    }
}
