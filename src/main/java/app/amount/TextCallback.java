package app.amount;

/**
 * Callback for received text.
 */
public interface TextCallback {
    /**
     * Receives one text value.
     */
    void validateAmount(String s);
}
