/*
 * Holds message text that is trimmed on construction, with null stored as an empty string. getText
 * sanitizes that text, while toPayload returns it as stored.
 */
package app.publish.message;

public class TextMessage extends PublishMessage {

    private String text;

    public TextMessage(String text) {
        if (text == null) {
            this.text = "";
        } else {
            this.text = text.trim();
        }
    }

    @Override
    public String getText() {
        return sanitize(text);
    }

    @Override
    public MessageType getType() {
        return MessageType.TEXT;
    }

    @Override
    public String toPayload() {
        // Trimmed but not sanitized, so zero-width characters inside the text remain.
        return text;
    }
}
