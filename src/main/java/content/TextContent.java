package content;

import app.publish.message.MessageContent;

/**
 * A plain text message of a conversation event.
 */
public class TextContent implements MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    @Override
    public String toPayload() {
        return text;
    }
}
