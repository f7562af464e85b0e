package com.ts.mobile.sdk;

public enum AuthenticatorSelectionResultType {
	SelectAuthenticator,
	Escape,
	Abort;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static AuthenticatorSelectionResultType valueOf(Integer value) {
		return AuthenticatorSelectionResultType.class.getEnumConstants()[value];
	}
}
