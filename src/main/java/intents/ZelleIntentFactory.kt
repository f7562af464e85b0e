/*
 * Asks ScreenRouter for the Zelle activity by class name; null passes through.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens Zelle. */
object ZelleIntentFactory {
    fun createZelleIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.zelle.ui.ZelleActivity")
}
