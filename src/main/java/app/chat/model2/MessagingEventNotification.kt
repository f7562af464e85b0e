package app.chat.model2

import app.log2.Logger
import app.response.BaseResponse2
import messaging.events.MessagingEventNotificationHandler
import messaging.flow.BrandController
import org.json.JSONObject
import app.error3.ParseException2

class MessagingEventNotification(messageObj: JSONObject) :
    BaseResponse2<ArrayList<ConversationEventEnvelope>?>(messageObj) {
    /**
     * Holds only the changes that parsed, in their original order.
     */
    val notifications: ArrayList<app.chat.model2.ConversationEventEnvelope>

    init {
        notifications = ArrayList<app.chat.model2.ConversationEventEnvelope>()

        // A missing "body" or "changes" makes the constructor throw JSONException.
        val array = messageObj.getJSONObject("body").getJSONArray("changes")!!

        var i = 0
        val len = array.length()
        while (i < len) {
            // A change that fails to parse is logged and skipped, so one bad entry does not drop
            // the others.
            try {
                notifications.add(ConversationEventEnvelope(array.getJSONObject(i)))
            } catch (ex: ParseException2) {
                Logger.warnWithThrowable("MessagingEventNotification", "Bad message : ", ex)
            }
            i += 1
        }
    }

    companion object {
        fun getEventType(): String? {
            return "ms.MessagingEventNotification"
        }

        fun createEvent(messaging: BrandController): MessagingEventNotificationHandler {
            return MessagingEventNotificationHandler(messaging)
        }
    }
}
