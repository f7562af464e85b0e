/*
 * Describes the socket request that subscribes to messaging events for one conversation and
 * dialog. It names the command, builds its JSON body from the ids and sends replies to a handler
 * bound to the same dialogId.
 */
package app.messaging.subscribe

import app.socket.ResponseHandler
import messaging.MessagingUrlRequest
import messaging.SubscribeMessagingRequest
import messaging.SubscribeMessagingRequest.SubscribeMessagingResult

class SubscribeMessagingEventsRequest(
    socketUrl: String,
    private val conversationId: String,
    private val dialogId: String,
    private val requestId: Int?) : MessagingUrlRequest<SubscribeMessagingResult, SubscribeMessagingEventsRequest>(socketUrl) {

    override fun getCommandName(): String {
        return "ms.SubscribeMessagingEvents"
    }

    override fun createResponseHandler(): ResponseHandler<SubscribeMessagingResult, SubscribeMessagingEventsRequest> {
        return GenericSubscribeResponseHandler(dialogId)
    }

    override fun buildRequestBody(): String {
        // requestId may be null and is passed through as given.
        return SubscribeMessagingRequest(conversationId, dialogId, requestId).toJsonString(createRequestId())
    }
}
