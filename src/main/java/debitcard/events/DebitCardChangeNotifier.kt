package debitcard.events

import debitcard.support.CardPhoneNumbers

/**
 * Tells the debit-card screens that a card was changed on the server (controls, lock, notification
 * settings saved): the cards list and card details they keep are dropped, so the next screen that
 * reads them loads the card again.
 */
object DebitCardChangeNotifier {
    fun notifyCardChanged() {
        CardPhoneNumbers.setCachedCardsList(null)
        CardPhoneNumbers.setCachedCardDetails(null)
    }
}
