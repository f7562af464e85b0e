package com.ts.mobile.sdk;

public enum MobileApprovalStatus {
	Pending,
	Approved,
	Denied,
	Expired;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static MobileApprovalStatus valueOf(Integer value) {
		return MobileApprovalStatus.class.getEnumConstants()[value];
	}
}
