package com.ts.mobile.sdk;

public enum PromotionControlRequest {
	Continue,
	Skip,
	Abort;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static PromotionControlRequest valueOf(Integer value) {
		return PromotionControlRequest.class.getEnumConstants()[value];
	}
}
