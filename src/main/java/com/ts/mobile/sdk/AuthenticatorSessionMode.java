package com.ts.mobile.sdk;

public enum AuthenticatorSessionMode {
	Registration,
	Authentication;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static AuthenticatorSessionMode valueOf(Integer value) {
		return AuthenticatorSessionMode.class.getEnumConstants()[value];
	}
}
