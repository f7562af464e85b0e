package com.ts.mobile.sdk;

public enum UserHandleType {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static UserHandleType valueOf(Integer value) {
		return UserHandleType.class.getEnumConstants()[value];
	}
}
