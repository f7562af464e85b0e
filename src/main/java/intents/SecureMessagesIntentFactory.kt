/*
 * Asks ScreenRouter for the secure messages activity by its class name; a null result passes
 * through.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the secure messages inbox. */
object SecureMessagesIntentFactory {
    fun createAlroLiaIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.MobileBanking.alrolia.AlroLiaActivity")
}
