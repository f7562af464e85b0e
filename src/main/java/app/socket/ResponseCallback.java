/*
 * Receives a request's outcome: onSuccess with parsed data, or onFailure.
 */
package app.socket;

public interface ResponseCallback<T> {

  void onSuccess(T response);

  void onFailure();

}
