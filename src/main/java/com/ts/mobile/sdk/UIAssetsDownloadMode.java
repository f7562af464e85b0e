package com.ts.mobile.sdk;

public enum UIAssetsDownloadMode {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static UIAssetsDownloadMode valueOf(Integer value) {
		return UIAssetsDownloadMode.class.getEnumConstants()[value];
	}
}
