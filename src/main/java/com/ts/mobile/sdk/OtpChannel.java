package com.ts.mobile.sdk;

public enum OtpChannel {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static OtpChannel valueOf(Integer value) {
		return OtpChannel.class.getEnumConstants()[value];
	}
}
