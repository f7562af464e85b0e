package com.ts.mobile.sdk;

public enum InvalidUserRecordRecoveryMode {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static InvalidUserRecordRecoveryMode valueOf(Integer value) {
		return InvalidUserRecordRecoveryMode.class.getEnumConstants()[value];
	}
}
