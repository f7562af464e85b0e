package app.intent

import android.content.Intent
import app.routing.ScreenRouter

/**
 * Intents of the bank screens that a feature screen opens: the activity tabs (0 scheduled activity,
 * 1 activity history: TabsFragment's "ACTIVITY_TAB") and the statements.
 */
object FragmentUtils {

    fun tabIntent(tab: Int): Intent? =
        ScreenRouter.createIntent("com.dralevan.MobileBanking.activity.AllyBankUserActivity")?.apply {
            putExtra("ACTIVITY_TAB", tab)
        }

    fun statementsIntent(): Intent? = StatementsIntentFactory.createStatementsHomeIntent()
}
