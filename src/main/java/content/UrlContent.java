package content;

import app.publish.message.MessageContent;

/**
 * A text message of a conversation event that holds a link: the full text, and the first URL found in it.
 */
public class UrlContent implements MessageContent {
    private final String message;
    private final String url;

    public UrlContent(String message, String url) {
        this.message = message;
        this.url = url;
    }

    @Override
    public String toPayload() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
