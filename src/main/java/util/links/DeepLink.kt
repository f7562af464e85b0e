/*
 * Maps an exact deep-link string to the Intent for its screen and returns null for anything else.
 * Matching compares the whole string, so a link with extra query or path text matches nothing.
 */
package util.links

import android.content.Intent
import android.net.Uri
import app.intent.AlertsIntentFactory
import app.intent.AppConfig
import app.intent.IntentFactory
import app.intent.ProfileIntentFactory
import app.intent.SnapshotIntentFactory
import app.intent.StatementsIntentFactory
import app.routing.ScreenRouter

/**
 * All three alert links open the same alerts screen. The tax forms and profile links pass the link
 * on as a Uri, and investHome is routed by a class-name string.
 */
fun String.resolveDeepLink(): Intent? = when (this) {
    "bankapp://customAlerts", "bankapp://automaticAlerts", "bankapp://alerts" -> AlertsIntentFactory.createAlertsIntent()
    "bankapp://callUs" -> IntentFactory.createCallUsIntent(false)
    "bankapp://taxForms" -> StatementsIntentFactory.createStatementsViewIntent(Uri.parse("bankapp://taxForms"))
    "bankapp://snapshot" -> SnapshotIntentFactory.createSnapshotIntent()
    "bankapp://stk-osa" -> SnapshotIntentFactory.createStkOsaIntent()
    "bankapp://viewInvestDisclosures" -> AppConfig.createInvestDisclosuresIntent()
    "bankapp://viewBankDisclosures" -> AppConfig.createBankDisclosuresIntent()
    "bankapp://investHome" -> ScreenRouter.createIntent("com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoHomeActivity")
    "bankapp://editCustomerInformation" -> ProfileIntentFactory.createProfileViewIntent(Uri.parse(this))
    else -> null
}
