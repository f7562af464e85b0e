/*
 * Registers this device with Pinpoint for push messages and records push events. A caller first
 * runs start, which builds the shared pinpointManager once, and every later call depends on it.
 * Token registration, user assignment and event recording all do nothing while pinpointManager is
 * null. After a Firebase instance id arrives, registerFirebaseToken hands its token to Pinpoint
 * and then tags the endpoint with the user. Notification display, cancelling and channel setup are
 * passed through to NotificationHelper.
 */
package app.notify

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.account.support.Logger
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import notification.NotificationCategory
import notification.PushEventType
import java.util.UUID

object PinpointRegistrar {
    /**
     * Set by the first start call and never cleared, so later start calls do nothing.
     */
    private var initialized = false
    /**
     * Stays null until start runs with initManager true; callers outside this object can read it
     * but not assign it.
     */
    var pinpointManager: PinpointManager? = null
        private set

    /**
     * A null userId is sent as an empty string, so the endpoint user is still set. The
     * device-registration event carries the Android ID as its deviceId attribute.
     */
    fun assignUserId(userId: String?, application: Application) {
        Logger.debug(this, "assignUserIdToEndpoint() - Pinpoint - assigning User ID to EndPoint.")

        pinpointManager?.let { pinpointManager ->
            PinpointAnalytics.setEndpointUser(pinpointManager, application, userId ?: "")
            val endpointId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
            PinpointAnalytics.recordSingleEvent(pinpointManager, PushEventType.DEVICE_REGISTRATION.value, Pair("deviceId", endpointId))
        }
    }

    /**
     * Returns what initPinpoint builds but does not store it in pinpointManager, which only start
     * assigns.
     */
    fun initialize(application: Application) = NotificationHelper.initPinpoint(application)

    fun setup(application: Application, notificationId: Int) = NotificationHelper.cancelNotification(application, notificationId)

    /**
     * Null when the manager, its notification client or the token is missing.
     */
    val deviceToken: String?
        get() = pinpointManager?.notificationClient?.deviceToken

    /**
     * With a null activity no lookup is queued. Because the listener is tied to the activity, it
     * is removed when that activity stops, so a late result may never be handled.
     */
    fun registerFirebaseToken(userId: String?, application: Application, activity: Activity?) {
        Logger.debug(this, "Queueing the retrieval of the Firebase token for registration with Pinpoint.")

        activity?.let {
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(it, FirebaseTokenListener(userId ?: "", application))
        }
    }

    /**
     * The token field actually holds the user id passed from registerFirebaseToken, and it is
     * later used for assignUserId.
     */
    private class FirebaseTokenListener(private val token: String?, private val application: Application): OnSuccessListener<InstanceIdResult> {
        override fun onSuccess(instanceIdResult: InstanceIdResult) {
            Logger.debug(this, "onSuccess() - Successfully retrieved Firebase token.")
            val newToken = instanceIdResult.token

            // Registers the device token first and then assigns the user, so both steps use the
            // same manager.
            registerDeviceToken(newToken)
            assignUserId(token, application)
        }
    }

    fun registerDeviceToken(token: String) {
        pinpointManager?.let { pinpointManager ->
            pinpointManager.notificationClient?.let { notificationClient ->
                Logger.debug(this, "Registering Firebase token with Pinpoint.")
                notificationClient.registerDeviceToken(token)
            }
        }
    }

    /**
     * Null ids become empty strings, and each call adds a fresh random UUID as eventProviderUuid.
     */
    fun recordNotificationOpened(correlationId: String?, refId: String?) {
        val attributes = listOf(
                Pair("correlationId", correlationId ?: ""),
                Pair("refId", refId ?: ""),
                Pair("eventProviderUuid", (UUID.randomUUID().toString())))
        pinpointManager?.let { PinpointAnalytics.recordEvent(it, PushEventType.OPENED_NOTIFICATION.value, attributes) }
    }

    /**
     * Only the first call has any effect, even if initManager was false on that call. A later call
     * with true will not build the manager.
     */
    fun start(application: Application, initManager: Boolean) {
        if (!initialized) {
            NotificationHelper.createNotificationChannel2(application)
            if (initManager) {
                pinpointManager = NotificationHelper.initPinpoint(application)
            }
            initialized = true
        }
    }

    /**
     * Only posts the session-expired notification and does not release pinpointManager or reset
     * initialized.
     */
    fun stop(application: Application) {
        NotificationHelper.showSessionExpiredNotification(application)
    }

    fun showNotification(context: Context, notificationId: Int, pendingIntent: Intent?, title: String?, body: String?, payloadText: String?, totalCount: Int, shortcutId: Int, category: NotificationCategory?, payloadExtra: HashMap<String, String>?) {
        NotificationHelper.showNotificationForIntent(context, notificationId, pendingIntent, title, body, payloadText, totalCount, shortcutId, category, payloadExtra)
    }
}
