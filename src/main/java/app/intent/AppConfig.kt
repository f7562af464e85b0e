package app.intent

import android.content.Intent
import android.net.Uri
import app.routing.ScreenRouter

/**
 * Intents for the disclosures screen; the link's host (viewInvestDisclosures or
 * viewBankDisclosures) tells the screen which disclosures to show.
 */
object AppConfig {
    private const val DISCLOSURES = "com.dralevan.MobileBanking.dashboard.ui.disclosures.DisclosureActivity"

    fun createInvestDisclosuresIntent(): Intent? =
        ScreenRouter.createViewIntent(DISCLOSURES, Uri.parse("bankapp://viewInvestDisclosures"))

    fun createBankDisclosuresIntent(): Intent? =
        ScreenRouter.createViewIntent(DISCLOSURES, Uri.parse("bankapp://viewBankDisclosures"))
}
