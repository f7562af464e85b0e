/*
 * Callback that reports an outcome: onSuccess with no data, or onError with the exception.
 */
package app.callback4;

public interface ResultCallback {
    void onSuccess();
    void onError(Exception e);
}
