package com.ts.mobile.sdk;

public enum QrCodeFormat {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static QrCodeFormat valueOf(Integer value) {
		return QrCodeFormat.class.getEnumConstants()[value];
	}
}
