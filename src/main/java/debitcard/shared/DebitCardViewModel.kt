package debitcard.shared

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** State of the debit-card task shared by DebitCardActivity and its fragments. */
class DebitCardViewModel @Inject constructor() : ViewModel() {

    /**
     * Picks the first screen from the intent: the cards list when asked for, a transaction when a
     * reference number is given (opened from a notification), the order-card flow when an account id
     * is given, else the details of the card in the intent.
     */
    fun resolveFlow(getCardsList: Boolean, hasReferenceNumber: Boolean, hasAccountId: Boolean): DebitCardFlow =
        when {
            getCardsList -> DebitCardFlow.CARDS_LIST_FLOW
            hasReferenceNumber -> DebitCardFlow.TRANSACTION_FLOW
            hasAccountId -> DebitCardFlow.ORDER_CARD
            else -> DebitCardFlow.CARDS_DETAILS_FLOW
        }
}
