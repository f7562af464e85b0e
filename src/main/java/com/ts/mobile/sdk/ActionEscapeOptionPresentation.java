package com.ts.mobile.sdk;

public enum ActionEscapeOptionPresentation {
	Cancel,
	Custom;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static ActionEscapeOptionPresentation valueOf(Integer value) {
		return ActionEscapeOptionPresentation.class.getEnumConstants()[value];
	}
}
