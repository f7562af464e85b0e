/*
 * Receives Firebase Cloud Messaging token updates and messages, and shows each message as a
 * notification through PinpointRegistrar. onMessageReceived reads the data map and picks one
 * branch: the "payload" key is checked first, then the category parsed from "category". Each
 * branch builds a PushNotificationData with its own id, intent, title, body, shortcut id and
 * extras, and sendToPinpoint shows it. JSON strings that fail to parse are logged, and the branch
 * goes on with its defaults.
 */
package com.dralevan.push_notification.service

import app.badge.BadgeCounter
import com.dralevan.lib_shortcuts.AppShortcutType
import com.dralevan.push_notification.R
import com.dralevan.push_notification.model.LPPayload
import com.dralevan.push_notification.model.PushNotificationAlert
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import extensions.fromJsonClass
import app.format.RegexPatterns
import intent.RateType
import app.intent.SplashIntentFactory
import app.account.support.Logger
import notification.NotificationCategory
import app.notify.PinpointAnalytics
import app.notify.PinpointRegistrar
import notification.push.PushNotificationData

class AllyMessagingService : FirebaseMessagingService() {
    companion object {
        private val TAG = AllyMessagingService::class.java.simpleName
    }

    /**
     * Builds the extras for bucket-percentage pushes. A missing customerId is stored as "" and any
     * other value is copied unchanged. bucketId, accountId and correlationId pass through
     * getValueOrEmpty, so each becomes "" when its RegexPatterns pattern rejects it.
     */
    private fun buildTrackingAttributes(
        messageData: Map<String, String>
    ): HashMap<String, String> {
        return hashMapOf(
            "customerId" to (messageData["customerId"] ?: ""),
            "bucketId" to messageData.getValueOrEmpty("bucketId", RegexPatterns.getAlnum()),
            "accountId" to messageData.getValueOrEmpty("accountId", RegexPatterns.getAlnumDashUnderscore()),
            "correlationId" to messageData.getValueOrEmpty("correlationId", RegexPatterns.getAlnumDash())
        )
    }

    /**
     * Keeps only the low 32 bits of the millisecond clock, so the result can be negative and
     * usually differs from call to call. The other branches use fixed ids.
     */
    private fun generateNotificationId(): Int = System.currentTimeMillis().toInt()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log(TAG, "onNewToken()")
        // Every new or rotated token is forwarded to PinpointRegistrar for registration.
        PinpointRegistrar.registerDeviceToken(token)
    }

    /**
     * Passes every field of data to showNotification. Receipt is recorded only when
     * pinpointManager is non-null; when it is null the notification is still shown but nothing is
     * recorded.
     */
    private fun sendToPinpoint(message: RemoteMessage, data: PushNotificationData) {
        PinpointRegistrar.showNotification(
            context = this,
            notificationId = data.pushNotificationId,
            pendingIntent = data.intent,
            title = data.title,
            body = data.message,
            payloadText = data.payloadText,
            totalCount = data.count,
            shortcutId = data.shortcutTypeId,
            category = data.category,
            payloadExtra = data.payloadExtra
        )

        PinpointRegistrar.pinpointManager?.let { pinpointManager ->
            PinpointAnalytics.recordNotificationReceived(pinpointManager, message)
        }
    }

    // Returns the value for the key only when the pattern accepts it, otherwise an empty string.
    private fun Map<String, String>.getValueOrEmpty(key: String, regex: Regex): String {
        // Regex.matches must match the whole string. A missing key becomes "" first, so the result
        // is "" unless the pattern also accepts an empty string.
        val value = get(key).orEmpty()
        return if (regex.matches(value)) {
            value
        } else {
            ""
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Loaded once because both the payload branch and the fallback branch use it.
        val messengerBody = getString(R.string.notification_messenger_body)

        // Parsed before the when, although the payload branch ignores it and always reports NONE.
        val category = NotificationCategory.fromCategoryCode(remoteMessage.data["category"])

        Logger.log(TAG, remoteMessage.data.toString())
        Logger.log(TAG, "Remote Message: " + remoteMessage.notification?.body)

        val pushNotificationData = when {
            // Matches when the data map has a "payload" key, so this branch wins over every
            // category check below.
            remoteMessage.data.containsKey("payload") -> {
                // Starts at 1, so a missing, empty or unparseable payload still gives count 1. For
                // example, {"badge":5} gives count 5 and sets the app badge to 5.
                var badge = 1
                val payload = remoteMessage.data["payload"]
                if (!payload.isNullOrEmpty()) {
                    try {
                        val lpPayload = payload.fromJsonClass<LPPayload>()
                        badge = lpPayload.badge
                        // Reached only after a successful parse, so a failed parse leaves the app
                        // badge unchanged.
                        BadgeCounter.setBadge(badge)
                    } catch (e: Exception) {
                        Logger.logException(TAG, "Unable to parse payload", e)
                    }
                }

                val intent = SplashIntentFactory.createSplashIntent()
                // The fixed id 43 is the same for every payload message.
                PushNotificationData(
                    pushNotificationId = 43,
                    intent = intent,
                    title = getString(R.string.notification_messenger_title),
                    message = messengerBody,
                    payloadText = payload,
                    count = badge,
                    shortcutTypeId = AppShortcutType.ACTIVITY_MESSENGER.appShortcutId,
                    category = NotificationCategory.NONE
                )
            }
            // title and message stay null when "alert" is missing or its JSON fails to parse, and
            // the notification is built anyway.
            category.isDebitCardNotification -> {
                val payload = remoteMessage.data["alert"]
                var title: String? = null
                var message: String? = null

                try {
                    val alert = payload?.fromJsonClass<PushNotificationAlert>()
                    title = alert?.title
                    message = alert?.body
                } catch (e: Exception) {
                    Logger.logException(TAG, "Unable to parse payload", e)
                }

                // Uses the clock-based id, unlike the fixed ids of the other branches. Any missing
                // extra is stored as "".
                PushNotificationData(
                    pushNotificationId = generateNotificationId(),
                    intent = SplashIntentFactory.createSplashIntent(),
                    title = title,
                    message = message,
                    payloadText = payload,
                    count = 1,
                    shortcutTypeId = AppShortcutType.ACTIVITY_DEBITCARD.appShortcutId,
                    category = category,
                    payloadExtra = hashMapOf(
                        "custCardId" to (remoteMessage.data["custCardId"] ?: ""),
                        "referenceNumber" to (remoteMessage.data["referenceNumber"] ?: ""),
                        "customerId" to (remoteMessage.data["customerId"] ?: ""),
                        "correlationId" to (remoteMessage.data["correlationId"] ?: "")
                    )
                )
            }
            // Parses the alert the same way as the debit-card branch. It differs in its fixed id
            // 48, the intent from RateType and its extras.
            category == NotificationCategory.AUTO -> {
                val payload = remoteMessage.data["alert"]
                var title: String? = null
                var message: String? = null

                try {
                    val alert = payload?.fromJsonClass<PushNotificationAlert>()
                    title = alert?.title
                    message = alert?.body
                } catch (e: Exception) {
                    Logger.logException(TAG, "Unable to parse payload", e)
                }

                // refId and fullAgreementNumber are copied unchecked, with "" when absent.
                PushNotificationData(
                    pushNotificationId = 48,
                    intent = RateType.createAutoIntent(),
                    title = title,
                    message = message,
                    payloadText = payload,
                    count = 1,
                    shortcutTypeId = AppShortcutType.ACTIVITY_AUTO.appShortcutId,
                    category = NotificationCategory.AUTO,
                    payloadExtra = hashMapOf(
                        "customerId" to (remoteMessage.data["customerId"] ?: ""),
                        "fullAgreementNumber" to (remoteMessage.data["fullAgreementNumber"] ?: ""),
                        "correlationId" to (remoteMessage.data["correlationId"] ?: ""),
                        "refId" to (remoteMessage.data["refId"] ?: "")
                    )
                )
            }
            // Covers the bucket-percentage categories. Unlike the debit-card and auto branches,
            // its extras are filtered through buildTrackingAttributes.
            category.isStkBucketPct -> {
                val payload = remoteMessage.data["alert"]
                var title: String? = null
                var message: String? = null
                try {
                    val alert = payload?.fromJsonClass<PushNotificationAlert>()
                    title = alert?.title
                    message = alert?.body
                } catch (e: Exception) {
                    Logger.logException(TAG, "Unable to parse payload", e)
                }

                val attributes = remoteMessage.data.let(::buildTrackingAttributes)
                // Each percentage gets its own id and shortcut. For example, STK_BUCKETS_50_PCT
                // gives id 64 and the 50-percent manage-bucket shortcut.
                val (notificationId, shortcutId) = when (category) {
                    NotificationCategory.STK_BUCKETS_25_PCT -> 62 to AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_25_PCT.appShortcutId
                    NotificationCategory.STK_BUCKETS_50_PCT -> 64 to AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_50_PCT.appShortcutId
                    NotificationCategory.STK_BUCKETS_75_PCT -> 66 to AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_75_PCT.appShortcutId
                    NotificationCategory.STK_BUCKETS_100_PCT -> 68 to AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_100_PCT.appShortcutId
                    else -> error("Unknown push notification category: $category} while determining notificationId and appShortcutId.")
                }
                // Opens through the splash reorder intent instead of the plain splash intent used
                // by the other branches.
                PushNotificationData(
                    pushNotificationId = notificationId,
                    intent = SplashIntentFactory.createSplashReorderIntent(),
                    title = title,
                    message = message,
                    payloadText = payload,
                    count = 1,
                    shortcutTypeId = shortcutId,
                    category = category,
                    payloadExtra = attributes
                )
            }
            else -> PushNotificationData(
                pushNotificationId = 40,
                intent = SplashIntentFactory.createSplashIntent(),
                title = getString(R.string.notification_messenger_title),
                message = messengerBody,
                payloadText = null,
                count = 1,
                shortcutTypeId = AppShortcutType.ACTIVITY_MESSENGER.appShortcutId,
                category = NotificationCategory.NONE
            )
        }
        // The notification built by whichever branch ran is shown and recorded here.
        sendToPinpoint(message = remoteMessage, data = pushNotificationData)
    }
}
