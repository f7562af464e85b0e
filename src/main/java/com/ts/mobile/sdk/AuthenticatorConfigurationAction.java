package com.ts.mobile.sdk;

public enum AuthenticatorConfigurationAction {
	Register,
	Reregister,
	Unregister;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static AuthenticatorConfigurationAction valueOf(Integer value) {
		return AuthenticatorConfigurationAction.class.getEnumConstants()[value];
	}
}
