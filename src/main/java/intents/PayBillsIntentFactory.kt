/*
 * Asks ScreenRouter for the bill pay activity by its class name; a null result passes through.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens bill pay. */
object PayBillsIntentFactory {
    fun createPayBillsIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.MobileBanking.billpay.BillPayActivity")
    /**
     * Gives the same result as createPayBillsIntent.
     */
    fun createPayBillIntent(): Intent? = createPayBillsIntent()
}
