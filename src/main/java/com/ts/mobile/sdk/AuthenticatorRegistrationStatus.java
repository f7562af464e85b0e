package com.ts.mobile.sdk;

public enum AuthenticatorRegistrationStatus {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static AuthenticatorRegistrationStatus valueOf(Integer value) {
		return AuthenticatorRegistrationStatus.class.getEnumConstants()[value];
	}
}
