/*
 * Collects platform, app and device identifiers for one application, reading most of them once at
 * construction.
 */
package app.path

import android.app.Application
import android.os.Build
import com.brabelia.mobilesdk.SurveySDK

class DeviceInfo2(application: Application) {

    val platform: String get() = "Android"
    /**
     * Looked up on every read; empty when no provider is set or it returns null.
     */
    val uniqueId: String
        get() = SurveySDK.uniqueIdProvider?.getUniqueId() ?: ""
    /**
     * Read from the package manager once, when the object is created.
     */
    val appVersion: String = application.applicationContext.let { context ->
        context.packageManager
            .getPackageInfo(context.packageName, 0)
            .versionName
    }
    val sdkVersion: String = "3.1.1"
    val osVersion: String = Build.VERSION.RELEASE
    val deviceModel: String = Build.MODEL
    val manufacturer: String = Build.MANUFACTURER
    val appId: String = application.packageName
}
