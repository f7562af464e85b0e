/*
 * Reads one conversation event envelope from JSON into public fields and fills defaults for absent
 * keys. The originator id takes a non-empty originatorPId over originatorId. eventId stays null
 * unless it is present and non-null. The nested event and originator metadata are parsed only when
 * an "event" object exists.
 */
package app.chat.model2;

import android.text.TextUtils;

import com.evdedex.api.response.model.Event2;
import com.evdedex.api.response.model.OriginatorMetadata;

import org.json.JSONException;
import org.json.JSONObject;

import app.error3.ParseException2;

public class ConversationEventEnvelope {

    public Event2 event;
    public int sequence;
    public long serverTimestamp;
    public String originatorId;
    public String dialogId;
    public String eventId;
    public OriginatorMetadata originatorMetadata;

    @Override
    public String toString() {
        // Prints only the event, or "null" when none was parsed.
        return String.valueOf(event);
    }

    public ConversationEventEnvelope(JSONObject conversationEventEnvelope) throws JSONException, ParseException2 {
        // A missing sequence becomes -1 and a missing serverTimestamp becomes 0. A missing
        // originatorId or dialogId becomes an empty string.
        sequence = conversationEventEnvelope.optInt("sequence", -1);
        originatorId = conversationEventEnvelope.optString("originatorId");

        // originatorPId is nullable and we have to check for null in a different way then on other fields
        String originatorPIdValue = null;
        if (!conversationEventEnvelope.isNull("originatorPId")) {
            originatorPIdValue = conversationEventEnvelope.optString("originatorPId");
        }

        // With originatorId "a" and originatorPId "b" the result is "b". When originatorPId is
        // null or "", the result stays "a".
        if (!TextUtils.isEmpty(originatorPIdValue)) originatorId = originatorPIdValue;

        serverTimestamp = conversationEventEnvelope.optLong("serverTimestamp");
        dialogId = conversationEventEnvelope.optString("dialogId");

        // eventId is nullable and we have to check for null in a different way then on other fields
        eventId = null;
        if (!conversationEventEnvelope.isNull("eventId")) {
            eventId = conversationEventEnvelope.optString("eventId");
        }

        JSONObject eventObject = conversationEventEnvelope.optJSONObject("event");
        // Without an event object the constructor returns early, so originatorMetadata also stays
        // null.
        if (eventObject == null) {
            event = null;
            return;
        }

        event = new Event2(eventObject);
        originatorMetadata = OriginatorMetadata.fromJson(conversationEventEnvelope.optJSONObject("originatorMetadata"));
    }
}
