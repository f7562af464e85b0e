/*
 * Loads the debit cards list. Without forceRefresh it returns the copy held in the shared
 * CardPhoneNumbers store and only calls the network when that copy is null. Every network fetch
 * overwrites the stored copy, so later callers reuse the newest list.
 */
package app.debitcard.usecases

import com.dralevan.debitcard.network.response.cardslist.DebitCardsListResponse
import debitcard.support.CardPhoneNumbers
import app.debitcard.data.DebitCardRepository
import javax.inject.Inject

class GetDebitCardsListNetUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository) : GetDebitCardsListNetUseCase {

    private suspend fun getDebitCardsList(): DebitCardsListResponse {
        val response = debitCardRepository.getDebitCardsList()
        CardPhoneNumbers.setCachedCardsList(response)
        return response
    }

    override suspend fun loadDebitCardsList(forceRefresh: Boolean): DebitCardsListResponse =
            if (forceRefresh) {
                getDebitCardsList()
            } else {
                CardPhoneNumbers.getCachedCardsList() ?: getDebitCardsList()
            }
}
