/*
 * Reports an operation's outcome: onSuccess carries nothing, onError carries the exception.
 */
package app.callbacks;

public interface ResultCallback {
   void onError(Exception exception);

   void onSuccess();
}
