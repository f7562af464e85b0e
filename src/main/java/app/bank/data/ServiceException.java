package app.bank.data;

/**
 * Server Exception represents errors with the Requested Service
 */
public class ServiceException extends RuntimeException {
	/**
	 * May be null if the caller passes null; getError returns it unchanged.
	 */
	private final ServiceError error;

	/**
	 * Unchecked, so callers are not forced to catch it.
	 */
	public ServiceException(ServiceError error) {
		this.error = error;
	}

	public ServiceError getError() {
		return error;
	}
}
