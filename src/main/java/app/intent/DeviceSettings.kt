package app.intent

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents that leave a flow: the app's page in the device settings, the phone app, and the
 * dashboard (home) of this app.
 */
object DeviceSettings {
    @JvmField
    val SnapshotIntentFactory = app.intent.SnapshotIntentFactory

    fun createSettingsIntent(): Intent? =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", "com.dralevan.MobileBanking", null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun createIntent(): Intent? = createSettingsIntent()

    fun phoneAppIntent(): Intent? = Intent(Intent.ACTION_DIAL)

    fun getActivityClassName(): String = "com.dralevan.MobileBanking.dashboard.ui.DashboardActivity"

    fun getHomeIntent(): Intent? = SnapshotIntentFactory.createSnapshotIntent()

    fun getSnapshotIntent(): Intent? = SnapshotIntentFactory.createSnapshotIntent()

    fun snapshotIntent(): Intent? = SnapshotIntentFactory.createSnapshotIntent()
}
