package com.ts.mobile.sdk;

public enum MobileApprovalStatus {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static MobileApprovalStatus valueOf(Integer value) {
		return MobileApprovalStatus.class.getEnumConstants()[value];
	}
}
