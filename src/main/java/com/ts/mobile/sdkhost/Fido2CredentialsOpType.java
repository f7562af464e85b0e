package com.ts.mobile.sdkhost;

public enum Fido2CredentialsOpType {
	Create,
	Get;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static Fido2CredentialsOpType valueOf(Integer value) {
		return Fido2CredentialsOpType.class.getEnumConstants()[value];
	}
}
