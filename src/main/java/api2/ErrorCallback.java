/*
 * Receives either a result or a Throwable from an asynchronous call.
 */
package api2;

public interface ErrorCallback<T> {
    void onSuccess(T response);
    void onError(Throwable error);
}
