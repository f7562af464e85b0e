/*
 * Builds a phone-type token from a verification response. After PopToken reads the shared JSON,
 * this constructor fills the phone type, validation status and sent flag, plus the inherited
 * attempt count, token ID and phone number.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopPhone extends PopToken {
	private String phoneType;
	private String validationStatus;
	private boolean isVerificationCodeSent;

	public PopPhone(NullCheckingJSONObject jsonResponse) {
		super(jsonResponse);
		// remainingAttempts is read with getInt here, while PopEmail parses the same key from a
		// string.
		this.setRemainingAttempts(jsonResponse.getInt("remainingAttempts"));
		this.setPhoneType(jsonResponse.getString("phoneType"));
		this.setTokenID(jsonResponse.getInt("CEPhoneId"));
		// validationStatus is kept as a String here, while PopEmail stores it as an int.
		this.setValidationStatus(jsonResponse.getString("validationStatus"));
		this.setContactMethod(jsonResponse.getString("phoneNumber"));
		this.setVerificationCodeSent(jsonResponse
				.getBoolean("isVerificationCodeSent"));
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getValidationStatus() {
		return validationStatus;
	}

	public void setValidationStatus(String validationStatus) {
		this.validationStatus = validationStatus;
	}

	public boolean isVerificationCodeSent() {
		return isVerificationCodeSent;
	}

	public void setVerificationCodeSent(boolean isVerificationCodeSent) {
		this.isVerificationCodeSent = isVerificationCodeSent;
	}
}
