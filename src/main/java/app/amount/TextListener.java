package app.amount;

/**
 * Listener for text change.
 */
public interface TextListener {
    /**
     * Called with the new text.
     */
    void showTimeHorizonError(String s);
}
