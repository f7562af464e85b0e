/*
 * Kinds of authenticators. valueOf(Integer) maps an ordinal back to a constant, so 0 gives
 * Password and 14 gives DeviceBiometrics.
 */
package com.ts.mobile.sdk;

public enum AuthenticatorType {

	Password,
	Fingerprint,
	Pincode,
	Pattern,
	Otp,
	Face,
	Voice,
	Eye,
	Emoji,
	Questions,
	FaceID,
	Generic,
	MobileApprove,
	Totp,
	DeviceBiometrics;

	public static AuthenticatorType valueOf(Integer value) {
		AuthenticatorType[] values = AuthenticatorType.class.getEnumConstants();
		return values[value];
	}
}
