package amountinput;

/**
 * Receives the key text of a tapped number-pad button.
 */
public interface NumberPadListener {
    void onNumberPadKeyPressed(String key);
}
