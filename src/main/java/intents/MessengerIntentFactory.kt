/*
 * Asks ScreenRouter for the messenger activity by its class name; a null result passes through.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the messenger (chat) screen. */
object MessengerIntentFactory {
    fun createMessengerIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.MobileBanking.messenger.MessengerActivity")
}
