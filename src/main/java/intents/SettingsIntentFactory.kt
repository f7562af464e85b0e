package intents

import android.content.Intent

/** Opens the log-in settings screen. */
object SettingsIntentFactory {
    fun create(): Intent? = Intent().setClassName("com.dralevan.MobileBanking", "com.dralevan.feature_login.settings.LoginSettingsActivity")
}
