package app.publish.message;

/**
 * sanitize requires non-null text. Calling replaceAll on null throws.
 */
public abstract class PublishMessage implements MessageContent {

    /**
     * Should return message without any leading whitespace, invisible chars, etc.
     *
     * @return safer version of the original text, which can be returned for getText()
     */
    public String sanitize(String text) {
        // Remove WhiteSpace from the beginning of a String.
        text = text.replaceAll("^\\s+", "");

        // Remove Unicode symbols used for control formatting of text.
        text = text.replaceAll("\u200B", ""); // Zero-width space
        // Zero-width non-joiner.
        text = text.replaceAll("\u200C", "");
        text = text.replaceAll("\u200D", ""); // Zero width joiner
        // Zero-width no-break space, also used as a byte order mark.
        text = text.replaceAll("\uFEFF", "");
        text = text.replaceAll("^\\s+", "");

        // Whitespace is stripped again after the invisible characters, so a leading zero-width space
        // followed by a space leaves no space in place.
        return text;
    }

    public abstract String getText();
    public abstract MessageType getType();
    public enum MessageType {
        TEXT,
        FILE,
        JSON,
        FORM_INVITATION,
        FORM_SUBMISSION,
        STRUCTURED_CONTENT
    }
}
