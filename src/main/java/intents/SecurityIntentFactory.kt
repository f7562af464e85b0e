package intents

import android.content.Intent
import android.provider.Settings

/** Opens the device's security settings, where a screen lock is set up. */
object SecurityIntentFactory {
    fun lockScreenSettingsIntent(): Intent? =
        Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
