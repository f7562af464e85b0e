package com.ts.mobile.sdk;

public enum RedirectType {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static RedirectType valueOf(Integer value) {
		return RedirectType.class.getEnumConstants()[value];
	}
}
