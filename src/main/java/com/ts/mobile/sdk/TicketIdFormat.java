package com.ts.mobile.sdk;

public enum TicketIdFormat {
	;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static TicketIdFormat valueOf(Integer value) {
		return TicketIdFormat.class.getEnumConstants()[value];
	}
}
