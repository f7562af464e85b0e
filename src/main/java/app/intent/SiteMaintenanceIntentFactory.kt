/*
 * Builds the site maintenance screen intent and passes the splash URL under the "SplashURL" extra;
 * the result is null when ScreenRouter returns no intent.
 */
package app.intent

import android.content.Intent
import app.routing.ScreenRouter

object SiteMaintenanceIntentFactory {

    fun createSiteMaintenanceIntent(splashUrl: String): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.MobileBanking.authentication.SiteMaintenanceActivity"
        )?.apply {
            putExtra("SplashURL", splashUrl)
        }
    }
}
