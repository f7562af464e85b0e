package com.ts.mobile.sdkhost;

public enum KeyBiometricProtectionMode {
	None;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static KeyBiometricProtectionMode valueOf(Integer value) {
		return KeyBiometricProtectionMode.class.getEnumConstants()[value];
	}
}
