/*
 * Delivers a result of type T together with the request id it answers.
 */
package app.banking.ui;

public interface ValueCallback<T> {
    public void onValue(int requestId, T result);
}
