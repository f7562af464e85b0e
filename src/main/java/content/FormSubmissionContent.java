package content;

import org.json.JSONObject;

import app.publish.message.MessageContent;

/**
 * A form submission message of a conversation event; its payload is the message's JSON.
 */
public class FormSubmissionContent implements MessageContent {
    private final JSONObject json;

    public FormSubmissionContent(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject toPayload() {
        return json;
    }
}
