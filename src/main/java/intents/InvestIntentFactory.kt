package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the invest home screen on the screen that an app shortcut names (APP_SHORTCUT_TYPE, its id). */
object InvestIntentFactory {
    fun createInvestIntent(shortcutId: Int): Intent? =
        ScreenRouter.createIntent("com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoHomeActivity")?.apply {
            putExtra("APP_SHORTCUT_TYPE", shortcutId)
        }
}
