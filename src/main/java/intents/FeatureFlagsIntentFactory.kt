/*
 * Asks ScreenRouter for the feature-flag activity by its class name; a null result passes through.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the feature-flag list. */
object FeatureFlagsIntentFactory {
    fun createFeatureFlagsIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.feature.valnotor.ui.FeatureFlagsActivity")
}
