package app.payload;

/** A plain text message; it goes out as the text itself. */
public class TextPayload implements Payload {
    private final String text;

    public TextPayload(String text) {
        this.text = text;
    }

    @Override
    public Object toMessage() {
        return text;
    }
}
