/*
 * Builds cm.DialogEvent messages, each of which sets one field of a conversation or of a dialog.
 * Every public constructor first runs the private one, which stores the conversation id and the
 * field name, and then adds the values of its own kind. fillBody copies the stored pairs into the
 * body in insertion order.
 */
package messaging;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.response.RatingState;
import chat.session.ConversationState;
import chat.session.TtrType;
import types.DialogState;

/**
 * Changes one field of a conversation or of one of its dialogs (TTR, dialog state, CSAT rating,
 * conversation state); the reply is a StringResponse.
 */
public class DialogEventRequest extends SocketMessage {
    /**
     * Insertion-ordered, so conversationId and field come first in the body; a second put of the
     * same key replaces its value.
     */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private DialogEventRequest(String conversationId, String field) {
        fields.put("conversationId", conversationId);
        fields.put("field", field);
    }

    public DialogEventRequest(String conversationId, String field, TtrType ttrType, int ttrValue) {
        this(conversationId, field);
        fields.put("ttrType", ttrType.name());
        fields.put("value", ttrValue);
    }

    public DialogEventRequest(String conversationId, String dialogId, String field, String ownerId, DialogState state) {
        this(conversationId, field);
        fields.put("dialogId", dialogId);
        fields.put("ownerId", ownerId);
        fields.put("state", state.name());
    }

    public DialogEventRequest(String conversationId, String field, int rating, int ratingMax, RatingState ratingState) {
        this(conversationId, field);
        fields.put("rating", rating);
        fields.put("ratingMax", ratingMax);
        fields.put("status", ratingState.name());
    }

    public DialogEventRequest(String conversationId, String eventId, ConversationState state) {
        // A conversation state change always uses the field name ConversationStateField, so
        // callers don't pass one.
        this(conversationId, "ConversationStateField");
        fields.put("eventId", eventId);
        fields.put("conversationState", state.name());
    }

    /** A fresh id for an event that names itself apart from the socket request id. */
    public static String generateRequestId() {
        // Makes a new random UUID string on each call; nothing here stores or reuses it.
        return UUID.randomUUID().toString();
    }

    @Override
    protected String getType() {
        return "cm.DialogEvent";
    }

    @Override
    protected void fillBody(JSONObject body) throws JSONException {
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            // org.json removes a key put with null, so a null id or value leaves that field out.
            body.put(field.getKey(), field.getValue());
        }
    }
}
