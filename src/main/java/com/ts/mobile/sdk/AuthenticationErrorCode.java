/*
 * Names the kinds of authentication failure and maps an ordinal back to its constant.
 */
package com.ts.mobile.sdk;

public enum AuthenticationErrorCode {
	Internal,
	UserCanceled,
	Communication,
	InvalidInput,
	AuthenticatorExternalConfigError,
	AppImplementation,
	ControlFlowExpired,
	AuthenticatorLocked,
	AuthenticatorInvalidated,
	AllAuthenticatorsLocked,
	RegisteredSecretAlreadyInHistory,
	PolicyRejection,
	NoRegisteredAuthenticator,
	ApplicationGeneratedRecoverableError;

	/**
	 * Ordinal lookup, as values cross the script bridge by ordinal.
	 */
	public static AuthenticationErrorCode valueOf(Integer value) {
		// Indexes outside 0 to 13 throw ArrayIndexOutOfBoundsException; a null one throws
		// NullPointerException on unboxing.
		return AuthenticationErrorCode.class.getEnumConstants()[value];
	}
}
