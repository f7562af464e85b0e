// Stand-in for the monitoring SDK's entry point (real-user monitoring, logs and traces sent to the
// vendor). No such service runs here: it keeps its configuration and the signed-in user in memory and logs.
package app.timing

import android.content.Context
import android.util.Log
import app.config.SdkConfiguration
import app.config.SdkCredentials
import permissions.PermissionState

object DatadogSdk {
    private const val TAG = "Monitoring"
    @Volatile private var credentials: SdkCredentials? = null
    @Volatile private var consent: PermissionState? = null
    @Volatile private var userInfo: Map<String, Any?> = emptyMap()

    fun isInitialized(): Boolean = credentials != null

    fun initialize(context: Context, credentials: SdkCredentials, configuration: SdkConfiguration, consent: PermissionState) {
        this.credentials = credentials
        this.consent = consent
        Log.i(TAG, "monitoring set up for ${credentials.envName} (${context.packageName}), consent $consent, $configuration")
    }

    fun setUserInfo(id: String?, name: String?, email: String? = null, extraInfo: Map<String, Any?> = emptyMap()) {
        userInfo = mapOf("id" to id, "name" to name, "email" to email) + extraInfo
        Log.i(TAG, "user: $userInfo")
    }
}
