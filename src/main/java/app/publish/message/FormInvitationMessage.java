/*
 * Wraps a received form invitation JSON object, reading formId, invitationId and title from it.
 * The whole object is kept as the payload, so toPayload returns the same instance, and getText
 * sanitizes its JSON text.
 */
package app.publish.message;

import org.json.JSONObject;

public class FormInvitationMessage extends PublishMessage {

    private String formId;
    private String invitationId;
    private String title;
    private JSONObject payload;

    public FormInvitationMessage(JSONObject json) {
        // With null json every field and the payload stay null, so getText would throw when it
        // calls toString.
        if (json != null) {
            this.formId = json.optString("formId");
            this.invitationId = json.optString("invitationId");
            this.title = json.optString("title");

            // Keeps the incoming object itself, including any keys beyond the three read above.
            payload = json;
        }
    }

    @Override
    public String getText() {
        return sanitize(payload.toString());
    }

    @Override
    public MessageType getType() {
        return MessageType.FORM_INVITATION;
    }

    public String getFormId() {
        return formId;
    }

    public String getTitle() {
        return title;
    }

    public String getInvitationId() {
        return invitationId;
    }

    @Override
    public JSONObject toPayload() {
        return payload;
    }
}
