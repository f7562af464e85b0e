package com.ts.mobile.sdk;

public enum DeviceStatus {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static DeviceStatus valueOf(Integer value) {
		return DeviceStatus.class.getEnumConstants()[value];
	}
}
