package app.debitcard.usecases

import android.content.Context
import app.account.support.Logger
import com.dralevan.debitcard.network.response.cardslist.Card
import en.filterActiveCards
import en.isClosedStatus
import en.isInactiveNotEmbossed
import di.CardKey
import di.PresenterFactory
import di.ScreenLauncher
import javax.inject.Inject

/**
 * Determine which Intent should be returned to launch the screen for Debit Cards:
 * - If there is only one Active Card, return Card Detail intent.
 * - Otherwise, return List of Debit Cards intent.
 * - If every Card is inactive and not embossed, or closed, skip this feature
 * - If there is a problem retrieving Debit Card info, return error
 */
class DebitCardTaskIntentUseCaseImpl @Inject constructor(
        private val getDebitCardsList: GetDebitCardsListNetUseCase,
        private val debitCardDetailsLauncher: ScreenLauncher<CardKey>,
        private val debitCardsListLauncher: PresenterFactory) : DebitCardFeature {

    /**
     * Opens the detail screen only when exactly this many active cards exist.
     */
    private val expectedCardCount = 1

    // Return true if none of the cards can be used
    private fun allCardsUnusable(cards : List<Card>?) : Boolean {
        // A null list is not treated as unusable, so the list screen is returned instead of Skip.
        if(cards == null) return false

        // An empty list makes all() true, so no cards yields Skip.
        return cards.all {
            it.isInactiveNotEmbossed() || it.isClosedStatus()
        }
    }

    override suspend fun getDebitCardIntent(context: Context): DebitCardFeature.Result {
        try {

            // false lets a cached card list be reused.
            val response = getDebitCardsList.loadDebitCardsList(false)
            val activeCards = response.cards.filterActiveCards()

            return when {
                // Checked first, so Skip wins over the card count checks.
                allCardsUnusable(response.cards) -> DebitCardFeature.Skip

                activeCards == null || activeCards.size != expectedCardCount -> DebitCardFeature.Success(debitCardsListLauncher.getIntent(context))

                else -> DebitCardFeature.Success(debitCardDetailsLauncher.getIntent(context, CardKey(activeCards.first().custCardId)))
            }
        } catch (ex : Exception) {
            // Any failure, including from a launcher, is reported as Error rather than thrown.
            Logger.error(this, "Error retrieving Debit Card info: ${ex.message}", ex)
            return DebitCardFeature.Error(ex)
        }
    }
}
