package com.ts.mobile.sdk;

public enum FormControlRequest {
	Submit,
	Escape,
	Abort;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static FormControlRequest valueOf(Integer value) {
		return FormControlRequest.class.getEnumConstants()[value];
	}
}
