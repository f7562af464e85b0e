package amountinput;

/**
 * Receives the key text of a tapped quick-pick amount button.
 */
public interface QuickPadListener {
    void onQuickPadKeyPressed(String key);
}
