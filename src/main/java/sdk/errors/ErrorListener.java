/*
 * Receives an ErrorType category together with the exception behind the failure.
 */
package sdk.errors;

public interface ErrorListener extends Callback2<Object, Exception> {
	public void onError(ErrorType errorName, Exception cause);
}
