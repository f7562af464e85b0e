/*
 * Builds a view intent for the profile screen from a Uri via ScreenRouter and, when one is
 * returned, sets its action to ACTION_VIEW.
 */
package app.intent

import android.content.Intent
import android.net.Uri
import app.routing.ScreenRouter

object ProfileIntentFactory {

    fun createProfileViewIntent(uri: Uri): Intent? {
        return ScreenRouter.createViewIntent(
            "com.dralevan.MobileBanking.dashboard.ui.profile.ProfileActivity", uri
        )?.apply {
            setAction(Intent.ACTION_VIEW)
        }
    }
}
