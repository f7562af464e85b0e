package com.ts.mobile.sdk;

public enum AuthenticatorFallbackAction {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static AuthenticatorFallbackAction valueOf(Integer value) {
		return AuthenticatorFallbackAction.class.getEnumConstants()[value];
	}
}
