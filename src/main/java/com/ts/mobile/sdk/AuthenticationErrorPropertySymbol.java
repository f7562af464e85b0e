package com.ts.mobile.sdk;

public enum AuthenticationErrorPropertySymbol {

	/** where device does not have any biometrics enrolled */
	AuthenticatorExternalConfigErrorReasonBiometricsNotEnrolled,

	/** where biometric authenticator in OS was locked and might be unlocked in the future */
	AuthenticatorExternalConfigErrorReasonBiometricsOsLockTemporary,

	/** where biometric authenticator in OS was locked and will not be possible to be unlocked in the future */
	AuthenticatorExternalConfigErrorReasonBiometricsOsLockPermanent,

	/* where totp code was checked against incorrect check digit */
	AuthenticatorInvalidInputErrorDescriptionTotpIncorrectCheckDigit,

	/* where the cached IDT passed for authentication was expired */
	InvalidIdTokenErrorReasonExpiredToken,

	/* where some parsing error occurred during JWT processing */
	InvalidIdTokenErrorReasonBadToken;

	/**
	 * Ordinal lookup; the order of the constants is significant, and an invalid index throws.
	 */
	public static AuthenticationErrorPropertySymbol valueOf(Integer value) {
		AuthenticationErrorPropertySymbol[] values = AuthenticationErrorPropertySymbol.class.getEnumConstants();
		return values[value];
	}
}
