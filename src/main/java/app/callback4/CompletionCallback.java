/*
 * Callback interface with one no-argument method, onComplete, for completion notices.
 */
package app.callback4;

public interface CompletionCallback {
    void onComplete();
}
