package com.ts.mobile.sdk;

public enum AuthenticationErrorProperty {

	/** Specify for AuthenticatorExternalConfigError: Getting the failure reason */
	AuthenticatorExternalConfigErrorReason,

	/** Specify for AuthenticatorInvalidInputError: Attaching a displayable description of the reason for rejecting the input by the authenticator */
	AuthenticatorInvalidInputErrorDescription,

	/** 
	Specify for InvalidIdTokenError: Getting the failure reason.
		Check if the error code for the this error is InvalidIdToken before calling this method, or it may fail! */
	InvalidIdTokenErrorReason,

	/** 
	When receiving an InvalidIdToken, specify this parameter to delete the corresponding user record from the device. */
	UserRecordDeleted,

	AuthenticationErrorFailingActionType;

	/**
	 * Maps an ordinal back to a constant; reordering the constants changes the mapping, and an
	 * index out of range throws ArrayIndexOutOfBoundsException.
	 */
	public static AuthenticationErrorProperty valueOf(Integer value) {
		AuthenticationErrorProperty[] values = AuthenticationErrorProperty.class.getEnumConstants();
		return values[value];
	}
}
