/*
 * Unchecked exception for a failed collection; its four constructors only pass the message and
 * cause on to RuntimeException, so callers need not declare it.
 */
package com.welnoren.mobile.telranix;

public class TelraNixCollectorException extends RuntimeException {

	public TelraNixCollectorException() {
		super();
	}
	
	public TelraNixCollectorException(
			String message) {
		super(message);
	}
	
	public TelraNixCollectorException(
			Throwable cause) {
		super(cause);
	}
	
	public TelraNixCollectorException(
			String message, 
			Throwable cause) {
		super(message, cause);
	}
}
