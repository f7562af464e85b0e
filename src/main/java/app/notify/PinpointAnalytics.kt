package app.notify

import android.content.Context
import app.account.support.Logger
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfileUser
import com.google.firebase.messaging.RemoteMessage
import notification.PushEventType
import java.util.UUID

/**
 * Helper class for recording analytics for mobile push.
 */
object PinpointAnalytics {

  /**
   * Record an event.
   */
  fun recordEvent(pinpointManager: PinpointManager?, eventName: String, eventListData: List<Pair<String, String>>) {
    // A null manager makes this a no-op, so callers need not check first.
    pinpointManager?.let {
      val analyticsClient: AnalyticsClient = it.analyticsClient

      val event = analyticsClient.createEvent(eventName)

      for (item in eventListData) {
        event.addAttribute(item.first, item.second)
      }

      // Record the Event
      analyticsClient.recordEvent(event)

      // Submit all events
      analyticsClient.submitEvents()
    }
  }

  /**
   * Record an event with single attribute
   */
  fun recordSingleEvent(pinpointManager: PinpointManager?, eventName: String, eventData: Pair<String,String>) {
    pinpointManager?.let {
      val analyticsClient: AnalyticsClient = it.analyticsClient

      val event = analyticsClient.createEvent(eventName)

      event.addAttribute(eventData.first, eventData.second)

      // Record the Event
      analyticsClient.recordEvent(event)

      // Submit all events
      analyticsClient.submitEvents()
    }
  }

  /**
   * Record an event with Notification Data.
   */
  fun recordNotificationReceived(pinpointManager: PinpointManager?, remoteMessage: RemoteMessage) {
    val data = remoteMessage.data
    // Missing keys become empty strings; every call creates a new random eventProviderUuid, so no
    // two events share one.
    val eventListData = listOf(Pair("correlationId", data["correlationId"] ?: ""),
            Pair("refId", data["refId"] ?: ""),
            Pair("eventProviderUuid", UUID.randomUUID().toString()))

    return recordEvent(pinpointManager, PushEventType.RECEIVED_NOTIFICATION.value, eventListData)
  }

  /**
   * This is used to be called when on login in pinpoint manager is set.
   *
   * userId is updated with authenticated userId when login is succeeded.
   */
  fun setEndpointUser(pinpointManager: PinpointManager?, context: Context, userId: String) {
    // Replaces the endpoint's user with a new user object that has only userId set, then pushes
    // the updated profile to Pinpoint.
    pinpointManager?.let {
      val endpointProfileUser = EndpointProfileUser()
      endpointProfileUser.userId = userId

      val endpointProfile = it.targetingClient.currentEndpoint()
      endpointProfile.user = endpointProfileUser
      it.targetingClient.updateEndpointProfile(endpointProfile)

      Logger.log(context, "Assigned user ID ${endpointProfileUser.userId} to endpoint ${endpointProfile.endpointId}")
    }
  }
}
