/*
 * Notified when the selection action mode is created and when it is destroyed.
 */
package app.chat.selection;

public interface SelectionListener {
    void onSelectionStarted();

    void onSelectionEnded();
}
