package com.ts.mobile.sdk;

public enum AuthenticationErrorRecovery {
	Fail,
	RetryAuthenticator,
	ChangeAuthenticator,
	SelectAuthenticator;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static AuthenticationErrorRecovery valueOf(Integer value) {
		return AuthenticationErrorRecovery.class.getEnumConstants()[value];
	}
}
