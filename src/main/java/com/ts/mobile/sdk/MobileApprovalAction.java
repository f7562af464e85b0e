package com.ts.mobile.sdk;

public enum MobileApprovalAction {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static MobileApprovalAction valueOf(Integer value) {
		return MobileApprovalAction.class.getEnumConstants()[value];
	}
}
