/*
 * Tracks web-socket event subscriptions per dialog and reports completion through broadcasts named
 * by a key prefix plus an id. subscribe sends at most one SubscribeMessagingEventsRequest per
 * dialogId until clearSubscriptions runs. onEventReceived broadcasts success only for the first
 * event after that subscription. consumeConversationFlag hands out the clear-queue flag that
 * subscribe recorded.
 */
package subscriptions

import android.os.Bundle
import app.log2.Logger
import app.messaging.subscribe.SubscribeMessagingEventsRequest
import app.socket.SocketManager
import app.util.BroadcastUtils
import messaging.flow.BrandController

/**
 * Class used to subscribe to the web socket events
 */
class SubscriptionManager {

    // Whether a dialog is still waiting for its first event
    private val dialogSubscriptions = HashMap<String, Boolean>()

    // Per-dialog flag telling whether the event queue should be cleared; it is consumed once
    private val conversationSubscriptions = HashMap<String, Boolean>()

    companion object {
        private var errorMessageKey = "TASK_ERROR_MESSAGE"
        private var completedEventKey = "MESSAGE_EVENT_COMPLETED"
        private var successKey = "TASK_SUCCESS"

        fun getErrorKey() :  String{
            return errorMessageKey
        }

        fun getCompletedEventKey() : String {
            return completedEventKey
        }

        fun getSuccessKey() : String {
            return successKey

        }

        // Sends the completed broadcast for conversationId with the success extra set to false. It
        // leaves both maps untouched.
        fun notifyCompleted(conversationId: String) {

            val bundle = Bundle()
            val isConversationEnded = false
            bundle.putBoolean(getSuccessKey(), isConversationEnded)
            BroadcastUtils.sendBroadcastWithExtras(getCompletedEventKey() + conversationId, bundle)
        }
    }


    fun subscribe(controller: BrandController, brandID: String,
                  conversationId: String, dialogId: String, lastSequence: Int, clearEventQueue: Boolean) {

        // A sequence of -1 is requested as 0, i.e. from the beginning
        val seq : Int = if (lastSequence == -1) 0 else lastSequence
        val url = controller.brandConnections.getUrl(brandID)
        // With no URL, nothing is recorded, so a later subscribe for the same dialog can still
        // send.
        if (url == null) {
            Logger.warn("SubscriptionManager", "The brand (wih ID: $brandID) has no connection URL!")
            return
        }
        // A dialog already in the map is skipped even after its first event has set it to false.
        // Only clearSubscriptions allows a new request.
        if (!dialogSubscriptions.containsKey(dialogId)) {
            Logger.warn("SubscriptionManager", "Adding subscription for dialogId: $dialogId from seq: $seq")
            dialogSubscriptions[dialogId] = true
            // Replaces any flag left over from an earlier subscription of this dialog.
            conversationSubscriptions[dialogId] = clearEventQueue

            val messagingTask = SubscribeMessagingEventsRequest(url, conversationId, dialogId, seq)
            SocketManager.getInstance().send(messagingTask)
        } else {
            Logger.warn("SubscriptionManager", "Already added subscription for dialogId: $dialogId Subscription already exists!")
        }
    }

    fun clearSubscriptions() {
        // Only the dialog map is emptied. Clear-queue flags stay until a later subscribe
        // overwrites them.
        dialogSubscriptions.clear()
    }

    fun onEventReceived(dialogId: String): Boolean {
        var outcome = false
        // An unknown dialog counts as not waiting, so it yields false and no broadcast.
        val startedWaiting = dialogSubscriptions[dialogId]?:false
        if (startedWaiting) {
            Logger.warn("SubscriptionManager", "onReceivedEvent! sending intent notification received for dialogId: $dialogId")

            val bundle = Bundle()

            bundle.putBoolean(Companion.getSuccessKey(), true)

            BroadcastUtils.sendBroadcastWithExtras(Companion.getCompletedEventKey() + dialogId, bundle)

            // Once we received the event, mark the subscription as ended
            dialogSubscriptions[dialogId] = false
            outcome = true
        }

        return outcome
    }

    fun consumeConversationFlag(conversationId: String) : Boolean {
        // Keys are the dialogIds given to subscribe. The stored value, or false if none, is
        // returned, then true is stored, so every later call returns true, even for ids that were
        // never subscribed.
        val outcome = conversationSubscriptions[conversationId]
        conversationSubscriptions[conversationId] = true
        return outcome ?: false
    }
}
