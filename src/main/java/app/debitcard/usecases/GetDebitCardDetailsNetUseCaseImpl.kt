package app.debitcard.usecases

import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import debitcard.support.CardPhoneNumbers
import app.debitcard.data.DebitCardRepository
import session2.SessionStore
import javax.inject.Inject

class GetDebitCardDetailsNetUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository,
                                                            private val coreBankWebService: SessionStore) : DebitCardDetailsUseCase {

    private suspend fun getDebitCardsDetails(cardId: String): DebitCardDetailsResponse {
        // The current session id goes along with every details request.
        val response = debitCardRepository.getDebitCardDetails(coreBankWebService.getSessionId(), cardId)
        // Each fetch replaces the shared cache that non-forced calls read from.
        CardPhoneNumbers.setCachedCardDetails(response)
        return response
    }

    override suspend fun getDebitCardDetails(cardId: String, forceRefresh: Boolean): DebitCardDetailsResponse {
        if (forceRefresh) {
            return getDebitCardsDetails(cardId)
        } else {
            // The cache holds one details response, so a cached entry is returned even when it was
            // fetched for another cardId.
            return CardPhoneNumbers.getCachedCardDetails() ?: getDebitCardsDetails(cardId)
        }
    }

    /**
     * Clears both the cached details and the cached entries collection.
     */
    override fun clearCache() {
        CardPhoneNumbers.setCachedCardDetails(null)
        CardPhoneNumbers.getCachedEntries().clear()
    }
}
