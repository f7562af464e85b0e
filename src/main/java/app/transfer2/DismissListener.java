/*
 * Callback with a single hook, invoked when something is dismissed.
 */
package app.transfer2;

public interface DismissListener {
    void onDismiss();
}
