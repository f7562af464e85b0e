package com.ts.mobile.sdk;

public enum ConnectionCryptoMode {
	None;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static ConnectionCryptoMode valueOf(Integer value) {
		return ConnectionCryptoMode.class.getEnumConstants()[value];
	}
}
