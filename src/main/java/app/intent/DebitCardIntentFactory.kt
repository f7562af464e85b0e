/*
 * Builds intents that open the debit card screen. Each is resolved by class name through
 * ScreenRouter and gets its extras only when that call returns non-null. Both builders write
 * "card_cust_id" and "launched_by_notification", so the receiving screen reads the same keys from
 * either path.
 */
package app.intent

import android.content.Intent
import app.routing.ScreenRouter

object DebitCardIntentFactory {

    /**
     * The defaults fetch the card details, send an empty customer id and mark the launch as not
     * from a notification, so a bare call still carries all three extras.
     */
    fun createDebitCardDetailsIntent(
        shouldFetchDetails: Boolean = true,
        keyCardCustomerId: String = "",
        launchedByNotification: Boolean = false
    ): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.debitcard.ui.DebitCardActivity"
        )?.apply {
            putExtra("get_card_details", shouldFetchDetails)
            putExtra("card_cust_id", keyCardCustomerId)
            putExtra("launched_by_notification", launchedByNotification)
        }
    }

    /**
     * Unlike the details intent, this one sets no "get_card_details" extra and adds a reference
     * number.
     */
    fun createDebitCardNotificationIntent(
        cardCustId: String,
        referenceNumber: String,
        launchedByNotification: Boolean
    ): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.debitcard.ui.DebitCardActivity"
        )?.apply {
            putExtra("card_cust_id", cardCustId)
            putExtra("reference_number", referenceNumber)
            putExtra("launched_by_notification", launchedByNotification)
        }
    }
}
