/*
 * Builds an email-type token from a verification response. The PopToken constructor reads the
 * shared JSON first, then this constructor fills the email fields and the inherited attempt count,
 * token ID and contact address from named keys.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopEmail extends PopToken{
	private String type;
	private boolean isVerificationCodeSent;
	private int validationStatus;
	
	public PopEmail(NullCheckingJSONObject jsonResponse){
		super(jsonResponse);
		// Here remainingAttempts arrives as text and is converted with Integer.parseInt, which
		// throws NumberFormatException for non-numeric input such as "3a".
		this.setRemainingAttempts(Integer.parseInt(jsonResponse.getString("remainingAttempts")));
		this.setType(jsonResponse.getString("emailType"));
		this.setTokenID(jsonResponse.getInt("CEEmailId"));
		this.setValidationStatus(jsonResponse.getInt("validationStatus"));
		this.setContactMethod(jsonResponse.getString("emailAddress"));
		this.setVerificationCodeSent(jsonResponse.getBoolean("isVerificationCodeSent"));
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isVerificationCodeSent() {
		return isVerificationCodeSent;
	}

	public void setVerificationCodeSent(boolean isVerificationCodeSent) {
		this.isVerificationCodeSent = isVerificationCodeSent;
	}

	public int getValidationStatus() {
		return validationStatus;
	}

	public void setValidationStatus(int validationStatus) {
		this.validationStatus = validationStatus;
	}
}
