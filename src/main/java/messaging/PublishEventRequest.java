/*
 * Builds the ms.PublishEvent message for one dialog of a conversation. Each of the three
 * constructors fills the event object for one kind of event: an accept status over a list of
 * sequence numbers, a content message with its content type, or a chat state. fillBody then wraps
 * that event with the ids and, when delivery info was given, its metadata. Response reads back the
 * sequence the server assigned.
 */
package messaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;

import app.payload.Payload;

import app.lifecycle.LifecycleState;

/**
 * Publishes an event in a dialog of a conversation; the event has the fields that
 * com.evdedex.api.response.model.Event2 reads back ("type", "status", "sequenceList", "chatState").
 */
public class PublishEventRequest extends SocketMessage {
    private final String conversationId;
    private final String dialogId;
    /**
     * A constructor fills this object. Any JSONException raised while filling it is rethrown
     * unchecked, as an IllegalStateException.
     */
    private final JSONObject event = new JSONObject();
    private DeliveryStatusUpdateInfo deliveryInfo;
    private String eventId;

    public PublishEventRequest(String conversationId, String dialogId, EventType eventType, String status,
                               int[] sequences, DeliveryStatusUpdateInfo deliveryInfo) {
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.deliveryInfo = deliveryInfo;
        JSONArray sequenceList = new JSONArray();
        // Each sequence number becomes one array entry, in order. An empty array sends an empty
        // sequenceList, and a null array throws NullPointerException.
        for (int sequence : sequences) {
            sequenceList.put(sequence);
        }
        try {
            event.put("type", eventType.name()).put("status", status).put("sequenceList", sequenceList);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public PublishEventRequest(String conversationId, String dialogId, Payload payload, EventType eventType,
                               ContentType contentType, String eventId, DeliveryStatusUpdateInfo deliveryInfo) {
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.eventId = eventId;
        this.deliveryInfo = deliveryInfo;
        try {
            event.put("type", eventType.name()).put("contentType", contentType.getText()).put("message", payload.toMessage());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Chat state events carry no eventId and no delivery info, so their body has neither an
     * eventId nor a metadata key.
     */
    public PublishEventRequest(String conversationId, String dialogId, EventType eventType, LifecycleState chatState) {
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        try {
            event.put("type", eventType.name()).put("chatState", chatState.name());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected String getType() {
        return "ms.PublishEvent";
    }

    @Override
    protected void fillBody(JSONObject body) throws JSONException {
        // org.json leaves out a null value, so only content events carry an eventId.
        body.put("conversationId", conversationId).put("dialogId", dialogId).put("event", event)
                .put("eventId", eventId);
        // Only the first two constructors can set deliveryInfo; without it the body has no
        // metadata key.
        if (deliveryInfo != null) {
            body.put("metadata", deliveryInfo.getMetadata());
        }
    }

    /**
     * The name of each constant is sent as the event's "type", so renaming a constant changes what
     * is sent.
     */
    public enum EventType {
        AcceptStatusEvent,
        ChatStateEvent,
        ContentEvent
    }

    /** The reply: the sequence number the server gave the event. */
    public static class Response extends app.response.BaseResponse2<Result> {
        private final Result result;

        public Response(JSONObject json) throws JSONException {
            super(json);
            // getJSONObject throws JSONException when the reply has no body object.
            result = new Result(json.getJSONObject("body"));
        }

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        public int sequence;

        Result(JSONObject body) {
            // A missing or non-numeric "sequence" yields -1.
            sequence = body.optInt("sequence", -1);
        }
    }
}
