package com.ts.mobile.sdk;

public enum LogLevel {
	Off,
	Error,
	Warning,
	Info,
	Debug,
	Critical;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static LogLevel valueOf(Integer value) {
		return LogLevel.class.getEnumConstants()[value];
	}
}
