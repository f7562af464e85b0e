package content;

import app.publish.message.MessageContent;

/**
 * A rich (structured) content message of a conversation event; its payload is the content's JSON text.
 */
public class RichContent implements MessageContent {
    private final String json;

    public RichContent(String json) {
        this.json = json;
    }

    @Override
    public String toPayload() {
        return json;
    }
}
