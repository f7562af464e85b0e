/*
 * Error categories that are passed to ErrorListener.onError with the exception.
 */
package sdk.errors;

public enum ErrorType {
	NOT_INITIALIZED,
	INITIALIZATION_ERROR,
	LOGOUT_ERROR,
	PARAMETER_MISSING,
	NO_NETWORK,
	REQUEST_ERROR,
	CSDS_ERROR

}
