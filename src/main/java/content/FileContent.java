package content;

import org.json.JSONObject;

import app.publish.message.MessageContent;

/**
 * A file message of a conversation event; its payload is the message's JSON.
 */
public class FileContent implements MessageContent {
    private final JSONObject json;

    public FileContent(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject toPayload() {
        return json;
    }
}
