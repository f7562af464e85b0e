/*
 * Holds one push notification's display data, defaulting to id 40, a count of 0, shortcut type 0,
 * category NONE and no extra payload.
 */
package notification.push

import android.content.Intent
import java.util.HashMap
import notification.NotificationCategory

data class PushNotificationData(
    val pushNotificationId: Int = 40,
    val intent: Intent?,
    val title: String?,
    val message: String?,
    val payloadText: String?,
    val count: Int = 0,
    val shortcutTypeId: Int = 0,
    val category: NotificationCategory? = NotificationCategory.NONE,
    val payloadExtra: HashMap<String, String>? = null
)
