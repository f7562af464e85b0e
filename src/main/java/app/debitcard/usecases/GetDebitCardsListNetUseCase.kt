package app.debitcard.usecases

import com.dralevan.debitcard.network.response.cardslist.DebitCardsListResponse

/** Loads the customer's debit cards, from the cached list unless a refresh is forced. */
interface GetDebitCardsListNetUseCase {
    suspend fun loadDebitCardsList(forceRefresh: Boolean): DebitCardsListResponse
}
