/*
 * Asks ScreenRouter for the check-deposit screen by its class name and passes its result on, null
 * included.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the check-deposit screen. */
object DepositCheckIntentFactory {
    fun createDepositCheckIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.MobileBanking.rdc.RdcActivityDeposit")
    /**
     * Gives the same result as createDepositCheckIntent, under a second name.
     */
    fun createDepositIntent(): Intent? = createDepositCheckIntent()
}
