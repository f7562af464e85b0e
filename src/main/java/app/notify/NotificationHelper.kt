/*
 * Builds and posts system notifications for push messages and for session expiry, and sets up the
 * AWS mobile client and Pinpoint. showNotificationForIntent wraps a launch intent, defaulting to
 * the splash screen, in a PendingIntent and passes it to showNotification. showNotification sets
 * text, colour, icon and category-specific styling before posting under the given id. All
 * notifications use the channel id that createNotificationChannel2 registers, so on Android O and
 * later that channel must exist before anything is shown.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.account.support.Logger
import app.intent.SplashIntentFactory
import app.util3.HtmlUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.dralevan.push_notification.R
import notification.NotificationCategory
import java.util.HashMap

/**
 * Helper class for showing and canceling notification.
 */
object NotificationHelper {
  /**
   * This is used to show local notification for the push notification.
   */
  fun showNotification(
          context: Context, id: Int, pendingIntent: PendingIntent, title: String?, body: String?,
          number: Int, shortcutType: Int,
          category: NotificationCategory?, extras: HashMap<String, String>?
  ) {
    // The channel id must match the one registered in createNotificationChannel2, or Android O and
    // later will not show the notification.
    val notificationBuilder = NotificationCompat.Builder(
            context, context.getString(R.string.notification_channel_id))
    // Null or blank text becomes an empty string, so whitespace-only titles show as empty.
    if (title == null || title.isBlank()) {
      notificationBuilder.setContentTitle("")
    } else {
      notificationBuilder.setContentTitle(title)
    }
    if (body == null || body.isBlank()) {
      notificationBuilder.setContentText("")
    } else {
      notificationBuilder.setContentText(body)
    }
    notificationBuilder.setAutoCancel(true)
    notificationBuilder.setContentIntent(pendingIntent)

    // Dark mode swaps the brand accent for a second colour resource; both icon branches use the
    // result.
    var color = androidx.core.content.ContextCompat.getColor(context, R.color.colorBrand)
    if(HtmlUtils.isDarkMode(context)) {
      color = androidx.core.content.ContextCompat.getColor(context, R.color.california_raisins)
    }
    if (category == NotificationCategory.AUTO) {
      notificationBuilder.setSmallIcon(R.drawable.ic_aaos_simplified_icon)
              .setColor(color)
    } else {
      notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon)
              .setColor(color)
    }
    notificationBuilder.setNumber(number)
    // Debit card messages get an extra action button that reopens the splash screen with the
    // payload and extras. All use request code 0, but the notification id in the intent data keeps
    // each action's PendingIntent distinct, since PendingIntent matching compares intent data.
    if (category != null && category.isDebitCardNotification) {
      val intent = SplashIntentFactory.createSplashLaunchIntent()
      intent?.putExtra("ally.extra.PAYLOAD", true)
      intent?.putExtra("ally.extra.PAYLOAD.BUNDLE", extras)
      intent?.putExtra("ally.extra.SHORTCUT_TYPE", shortcutType)
      intent?.data = Uri.parse("debitcard_action_button?notificationId=$id")
      val pIntent = PendingIntent.getActivity(context,
          0,
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT)
      // Big text style lets the full body show when the notification is expanded.
      notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
      notificationBuilder.addAction(R.drawable.ic_notification_icon,
          context.getString(R.string.notification_debit_card_manage), pIntent)
    }
    if (category == NotificationCategory.STK_BUCKETS_25_PCT ||
            category == NotificationCategory.STK_BUCKETS_50_PCT ||
            category == NotificationCategory.STK_BUCKETS_75_PCT ||
            category == NotificationCategory.STK_BUCKETS_100_PCT) {
      notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
    }
    val notification = notificationBuilder.build()
    // Plain assignment replaces whatever flags the builder set, leaving only group summary and
    // auto-cancel.
    notification.flags = Notification.FLAG_GROUP_SUMMARY or Notification.FLAG_AUTO_CANCEL
    val notificationManagerCompat = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Posting with an id already shown replaces that notification.
    notificationManagerCompat.notify(id, notification)
  }

  fun showNotificationForIntent(context: Context, id: Int, intent: Intent?, title: String?, body: String?, payload: String?,
                                number: Int, shortcutType: Int, category: NotificationCategory?, extras: HashMap<String, String>?) {
    val intent = intent ?: SplashIntentFactory.createSplashIntent()
    // Payload extras are attached only when a payload is given; a debit card category also sets
    // the id as intent data so the intents differ per notification.
    if (payload != null && intent != null) {
      intent.putExtra("ally.extra.PAYLOAD", payload)
      intent.putExtra("ally.extra.SHORTCUT_TYPE", shortcutType)
      intent.putExtra("ally.extra.PAYLOAD.BUNDLE", extras)
      if (category != null && category.isDebitCardNotification){
        intent.data = Uri.parse(id.toString())
      }
    }
    // Using the notification id as request code gives each id its own PendingIntent;
    // FLAG_UPDATE_CURRENT refreshes the extras of one that already exists for that id.
    val pIntent = PendingIntent.getActivity(context,
        id,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT)
    showNotification(context, id, pIntent, title, body, number, shortcutType, category, extras)
  }

  /**
   * This is used to cancel local notification for the push notification.
   */
  @JvmOverloads
  fun cancelNotification(context: Context, id: Int = 42) {
    val notificationManagerCompat = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManagerCompat.cancel(id)
  }

  /**
   * Create notification channel for Android O and above.
   *
   * @param context The context of the application
   */
  fun createNotificationChannel2(context: Context) {
    // Channels exist only from API 26; older versions post without one. Re-creating a channel with
    // the same id does not reset settings the user changed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(context.getString(R.string.notification_channel_id), context.getString(R.string.channel_name),
              NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
    }
  }

  /**
   * Initialize Pinpoint Manager
   */
  fun initPinpoint(context: Context): PinpointManager {
    val awsConfiguration = AWSConfiguration(context)
    // Initialization completes asynchronously; the callback only logs the resulting user state or
    // the error.
    AWSMobileClient.getInstance().initialize(context, awsConfiguration, object : Callback<UserStateDetails?> {
      override fun onResult(details: UserStateDetails?) {
        Logger.log("AuthQuickStart", details?.userState.toString())
      }

      override fun onError(e: Exception) {
        Logger.logError("AuthQuickStart", "Initialization error.", e)
      }
    })
    // Every later sign-in state change is logged through logUserState.
    AWSMobileClient.getInstance().addUserStateListener { details -> logUserState(details) }
    // Built straight away from the same client and configuration, without waiting for the
    // initialize callback.
    val pinpointConfig = PinpointConfiguration(context, AWSMobileClient.getInstance(), awsConfiguration)
    return PinpointManager(pinpointConfig)
  }

  private fun logUserState(details: UserStateDetails) {
    when (details.userState) {
      UserState.GUEST -> Logger.log("AuthQuickStart", "User is in GUEST Mode")
      UserState.SIGNED_OUT -> Logger.log("AuthQuickStart", "User is signed out")
      UserState.SIGNED_IN -> Logger.log("AuthQuickStart", "User is signed in")
      UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID -> Logger.log("AuthQuickStart", "User needs to login again")
      UserState.SIGNED_OUT_FEDERATED_TOKENS_INVALID -> Logger.log("AuthQuickStart", "User logged in via federation, but needs new tokens")
      else -> Logger.log("AuthQuickStart", "User is unsupported")
    }
  }

  /**
   * This is used to show local notification regarding session is expired.
   */
  fun showSessionExpiredNotification(context: Context) {
    // FLAG_CANCEL_CURRENT discards any earlier matching PendingIntent with request code 0 before
    // creating this one.
    val pIntent = PendingIntent.getActivity(context, 0, SplashIntentFactory.createSplashActionIntent("APP_TIME_OUT"),
            PendingIntent.FLAG_CANCEL_CURRENT)
    val notificationBuilder = NotificationCompat.Builder(context,
            context.getString(R.string.notification_channel_id))
            .setContentTitle(context.getString(R.string.notification_session_expired_title))
            .setContentText(String.format(context.getString(R.string.notification_session_expired_body),
                    context.getString(R.string.app_name)))
            .setContentIntent(pIntent)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorBrand))
    val notification = notificationBuilder.build()
    // OR keeps the builder's own flags and adds auto-cancel.
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    val notificationManagerCompat = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // A fixed id means repeated expiries replace a single notification.
    notificationManagerCompat.notify(42, notification)
  }

}
