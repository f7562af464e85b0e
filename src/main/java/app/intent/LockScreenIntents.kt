package app.intent

import android.content.Intent
import android.provider.Settings

/** Opens the device's security settings, where the user sets up a screen lock. */
object LockScreenIntents {
    fun settingsIntent(): Intent =
        Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
