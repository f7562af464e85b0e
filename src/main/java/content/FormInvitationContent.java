package content;

import org.json.JSONObject;

import app.publish.message.MessageContent;

/**
 * A form invitation message of a conversation event; its payload is the message's JSON.
 */
public class FormInvitationContent implements MessageContent {
    private final JSONObject json;

    public FormInvitationContent(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject toPayload() {
        return json;
    }
}
