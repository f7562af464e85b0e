package com.ts.mobile.sdk;

public enum StartActivityReason {
	FidoAuthentication;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static StartActivityReason valueOf(Integer value) {
		return StartActivityReason.class.getEnumConstants()[value];
	}
}
