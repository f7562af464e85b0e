package com.ts.mobile.sdk;

public enum RedirectResponseType {
	RedirectToPolicy;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static RedirectResponseType valueOf(Integer value) {
		return RedirectResponseType.class.getEnumConstants()[value];
	}
}
