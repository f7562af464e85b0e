package com.ts.mobile.sdkhost;

public enum KeyClass {
	StdSigningKey,
	StdEncryptionKey,
	NoIntegrityAES,
	FidoECCSigningKey,
	HardwareProtectedSignAndEncryptKey,
	GeneralPurposeAES;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static KeyClass valueOf(Integer value) {
		return KeyClass.class.getEnumConstants()[value];
	}
}
