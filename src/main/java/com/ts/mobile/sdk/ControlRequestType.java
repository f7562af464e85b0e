package com.ts.mobile.sdk;

public enum ControlRequestType {
	AbortAuthentication,
	CancelAuthenticator,
	SelectMethod,
	ChangeMethod;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static ControlRequestType valueOf(Integer value) {
		return ControlRequestType.class.getEnumConstants()[value];
	}
}
