package messaging

import org.json.JSONObject

/**
 * A request of the messaging socket written as JSON text: kind "req", the request id, the
 * operation name as its type, and the body that the subclass fills in populateBody.
 */
abstract class MessagingRequestBase {

    protected abstract val operationName: String

    protected var body: JSONObject? = JSONObject()

    protected abstract fun populateBody(json: JSONObject?)

    fun toJsonString(requestId: Long): String {
        val json = JSONObject()
            .put("kind", "req")
            .put("id", requestId)
            .put("type", operationName)
        populateBody(json)
        return json.toString()
    }
}
