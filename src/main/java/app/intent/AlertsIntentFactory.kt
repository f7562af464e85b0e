/*
 * Builds intents for the alerts screen through ScreenRouter, which may return null. The view
 * variant passes a Uri and sets ACTION_VIEW on any intent that comes back.
 */
package app.intent

import android.content.Intent
import android.net.Uri
import app.routing.ScreenRouter

object AlertsIntentFactory {

    fun createAlertsIntent(): Intent? {
        return ScreenRouter.createIntent("com.dralevan.MobileBanking.alerts.AlertsActivity")
    }

    fun createAlertsViewIntent(uri: Uri): Intent? {
        return ScreenRouter.createViewIntent(
            "com.dralevan.MobileBanking.alerts.AlertsActivity", uri
        )?.apply {
            action = Intent.ACTION_VIEW
        }
    }
}
