/*
 * Asks ScreenRouter for the check-order activity by its class name; a null result passes through.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the check-order screen. */
object OrderChecksIntentFactory {
    fun createOrderChecksIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.MobileBanking.accounts.manage.checks.CheckOrdersActivity")
}
