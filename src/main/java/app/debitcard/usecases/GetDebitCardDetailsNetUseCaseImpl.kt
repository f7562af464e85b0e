/*
 * Fetches debit card details for the current session and stores the latest response in the shared
 * CardPhoneNumbers store. This instance remembers which card id that response belongs to. A call
 * without forceRefresh reuses the stored response only when the id matches.
 */
package app.debitcard.usecases

import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import debitcard.support.CardPhoneNumbers
import app.debitcard.data.DebitCardRepository
import session2.SessionStore
import javax.inject.Inject

class GetDebitCardDetailsNetUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository,
                                                            private val coreBankWebService: SessionStore) : DebitCardDetailsUseCase {

    /**
     * Card id of the response last written to the shared store by this instance; null until the
     * first fetch.
     */
    private var cachedCardId: String? = null

    private suspend fun getDebitCardsDetails(cardId: String): DebitCardDetailsResponse {
        // The session id is read on every fetch, so each request uses the session that is current
        // at that moment.
        val response = debitCardRepository.getDebitCardDetails(coreBankWebService.getSessionId(), cardId)
        CardPhoneNumbers.setCachedCardDetails(response)
        cachedCardId = cardId
        return response
    }

    override suspend fun getDebitCardDetails(cardId: String, forceRefresh: Boolean): DebitCardDetailsResponse {
        if (forceRefresh) {
            return getDebitCardsDetails(cardId)
        } else {
            // The cache holds one details response, so a cached entry is returned only when it was
            // fetched for the same cardId.
            val cached = CardPhoneNumbers.getCachedCardDetails()
            return if (cached != null && cachedCardId == cardId) cached else getDebitCardsDetails(cardId)
        }
    }

    /**
     * Empties the shared details slot and the shared entries collection; cachedCardId is left as
     * it is.
     */
    override fun clearCache() {
        CardPhoneNumbers.setCachedCardDetails(null)
        CardPhoneNumbers.getCachedEntries().clear()
    }
}
