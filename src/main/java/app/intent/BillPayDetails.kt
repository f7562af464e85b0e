package app.intent

import android.content.Intent
import android.net.Uri
import app.routing.ScreenRouter

/**
 * Intents that open a page of the explore screen, the page given as a uri.
 */
object BillPayDetails {
    fun buildIntent(uri: Uri): Intent? =
        ScreenRouter.createViewIntent("com.dralevan.MobileBanking.dashboard.ui.explore.ExploreActivity", uri)

    fun createIntent(uri: Uri): Intent? = buildIntent(uri)
}
