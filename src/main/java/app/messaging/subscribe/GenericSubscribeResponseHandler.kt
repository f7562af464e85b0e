/*
 * Handles the server's reply to a subscribe-messaging-events request for one dialog. The JSON is
 * wrapped in a SubscribeMessagingResult. A status above 201 tells the dialog flags that an event
 * arrived for that dialog. A success only logs whether the body carries a subscriptionId. Every
 * reply finishes the request.
 */
package app.messaging.subscribe

import app.log2.Logger
import app.socket.ResponseHandler
import java.net.HttpURLConnection
import messaging.SubscribeMessagingRequest.SubscribeMessagingResult
import messaging.flow.MessagingFacade
import org.json.JSONObject

class GenericSubscribeResponseHandler(private val dialogId: String) :
    ResponseHandler<SubscribeMessagingResult, SubscribeMessagingEventsRequest>() {

    override fun parseResponse(json: JSONObject?): SubscribeMessagingResult {
        // json!! throws if a null JSON object is passed in.
        return SubscribeMessagingResult(json!!)
    }

    override fun getExpectedType(): String {
        return "GenericSubscribeResponse"
    }

    override fun isRequestDone(data: SubscribeMessagingResult?): Boolean {
        // A missing response is treated like a server error
        val code = data?.code ?: HttpURLConnection.HTTP_INTERNAL_ERROR
        // Example: a 500 or a missing result takes this branch, while 200 and 201 fall through to
        // the logging branch.
        if (code > HttpURLConnection.HTTP_CREATED) {
            MessagingFacade.getInstance().controller.dialogFlags.onEventReceived(dialogId)
        } else {
            data?.payload?.optJSONObject("body")?.let {
                if (it.has("subscriptionId")) {
                    Logger.debug(
                        "SubMsgingEventsResponse",
                        "'subscriptionId' == " + it.getString("subscriptionId") + ". Please review task LE-87598 !"
                    )
                } else {
                    Logger.warn(
                        "SubMsgingEventsResponse",
                        "'subscriptionId' doesn't exist! please review task LE-87598 !"
                    )
                }
            }
        }
        return true
    }
}
