/*
 * Builds a request named ms.SubscribeMessagingEvents for a conversation and a dialog, and wraps
 * its reply as the raw JSON object.
 */
package messaging

import org.json.JSONObject
import payloads.EmptyResponse
import app.response.BaseResponse2

class SubscribeMessagingRequest(private val conversationId: String, private val dialogId: String, private val fromSeq: Int?) : MessagingRequestBase() {
    protected override val operationName: String
        get() = "ms.SubscribeMessagingEvents"

    protected override fun populateBody(json: JSONObject?) {
        // body comes from MessagingRequestBase; if it is null, these puts are skipped.
        body?.put("dialogId", dialogId)
        body?.put("conversationId", conversationId)
        // fromSeq is written only when given, so a null leaves the key out.
        if (fromSeq != null) {
            body?.put("fromSeq", fromSeq)
        }

        json?.put("body", body)
    }


    class SubscribeMessagingResult(jsonObject: JSONObject) : BaseResponse2<EmptyResponse?>(jsonObject) {
        val payload: JSONObject

        init {
            payload = jsonObject
        }
    }

}
