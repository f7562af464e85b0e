/*
 * A TextMessage that keeps its trimmed text and payload and reports STRUCTURED_CONTENT as its
 * type.
 */
package app.publish.message;

public class StructuredContentMessage extends TextMessage {

    public StructuredContentMessage(String text) {
        super(text);
    }

    @Override
    public MessageType getType() {
        return MessageType.STRUCTURED_CONTENT;
    }
}
