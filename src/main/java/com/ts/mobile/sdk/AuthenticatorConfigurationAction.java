package com.ts.mobile.sdk;

public enum AuthenticatorConfigurationAction {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static AuthenticatorConfigurationAction valueOf(Integer value) {
		return AuthenticatorConfigurationAction.class.getEnumConstants()[value];
	}
}
