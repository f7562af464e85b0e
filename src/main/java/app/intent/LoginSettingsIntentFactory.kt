/*
 * Builds intents for two login settings screens that resolve to different class names. One marks
 * that it was opened from passcode enrollment; the other names the fragment to display.
 */
package app.intent

import android.content.Intent
import app.routing.ScreenRouter

object LoginSettingsIntentFactory {

    fun createPasscodeEnrollmentIntent(fromPasscodeEnrollment: Boolean): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.feature_login.settings.LoginSettingsActivity"
        )?.apply {
            putExtra("FROM_PASSCODE_ENROLLMENT", fromPasscodeEnrollment)
        }
    }

    fun createLoginSettingsIntent(fragmentToDisplayName: String): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.MobileBanking.settings.login.LoginSettingsActivity"
        )?.apply {
            // Assigning 0 drops any flags that came with the intent from ScreenRouter before the
            // extra is added.
            flags = 0
            putExtra("TRANSMIT_LOGIN_SETTINGS_KEY", fragmentToDisplayName)
        }
    }
}
