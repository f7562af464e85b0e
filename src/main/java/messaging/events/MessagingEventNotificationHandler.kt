/*
 * Handles messaging event notifications from the socket layer. parseResponse builds the
 * notification from JSON, and isRequestDone stores its events and reacts to typing state. Storage
 * is keyed by the dialog of the first event, together with two flags read from
 * controller.dialogFlags. Once saveEvents succeeds, the events are scanned for chat-state changes
 * made by anyone other than the consumer, which are broadcast and passed to the typing callback.
 * isRequestDone returns true in every case.
 */
package messaging.events

import android.os.Bundle
import app.chat.model2.ConversationEventEnvelope
import app.chat.model2.MessagingEventNotification
import app.conversation.ConversationData
import app.lifecycle.LifecycleState
import app.log2.Logger
import app.socket.Request2
import app.socket.ResponseHandler
import app.util.BroadcastUtils
import com.evdedex.api.response.model.Event2
import com.evdedex.infra.ICallback
import messaging.flow.BrandController
import org.json.JSONException
import org.json.JSONObject

class MessagingEventNotificationHandler(val controller: BrandController) :
    ResponseHandler<MessagingEventNotification, Request2<*, *>>() {

    override fun isRequestDone(event: MessagingEventNotification): Boolean {
        // Check if notifications list isn't empty
        if (event.notifications.isEmpty()) {
            return true
        }
        // Get dialogId from first event
        val dialogId = (event.notifications[0] as ConversationEventEnvelope).dialogId
        // Read both flags of the dialog and save the events with them
        controller.dialogFlags.onEventReceived(dialogId)
            .apply outer@{
                controller.dialogFlags.consumeConversationFlag(dialogId)
                    .apply {
                        val shouldTriggerEventNotificationHandler = this
                        controller.messageStore.saveEvents(dialogId, event.notifications, this@outer, shouldTriggerEventNotificationHandler, object : ICallback<ConversationData, Exception> {
                            override fun onSuccess(result: ConversationData?) {
                                // The conversation's consumer id lets the loop skip events the
                                // consumer originated.
                                val consumerId = controller.getConsumerId(result!!.targetId)

                                for (event in event.notifications) {
                                    Logger.debug(
                                        "MessagingEventNotificationHandler",
                                        "saving message in dialog $dialogId"
                                    )
                                    if (event.event.eventType != null) {
                                        val originatorId = event.originatorId
                                        val eventType = event.event.eventType
                                        // For example, a ChatStateEvent with chatState COMPOSING
                                        // gives isTyping true, and any other chat state gives
                                        // false, so the end of typing is reported too.
                                        val isTyping = eventType == Event2.EventType.ChatStateEvent &&
                                                event.event.chatState == LifecycleState.COMPOSING

                                        // Typing state changes of others are broadcast and reported
                                        if (originatorId != consumerId && eventType == Event2.EventType.ChatStateEvent) {
                                            val bundle = Bundle()
                                            bundle.putBoolean("is_typing", isTyping)
                                            bundle.putString("originator_id", originatorId)
                                            BroadcastUtils.sendBroadcastWithExtras("agent_typing", bundle)

                                            controller.typingCallback.onAgentTyping(isTyping)
                                        }
                                    }
                                }
                            }

                            // Save failures are ignored, so no typing broadcast is sent for those
                            // events.
                            override fun onError(error: Exception?) = Unit
                        })
                    }
            }

        return true
    }

    override fun parseResponse(jsonObject: JSONObject): MessagingEventNotification? {
        try {
            return MessagingEventNotification(jsonObject)
        } catch (e: JSONException) {
            Logger.errorWithThrowable(
                "MessagingEventNotificationHandler",
                "Error parsing JSON",
                e
            )
        }

        // Returns null when the JSON cannot be parsed, after the error is logged.
        return null
    }

    override fun getExpectedType(): String = "ms.MessagingEventNotification"
}
