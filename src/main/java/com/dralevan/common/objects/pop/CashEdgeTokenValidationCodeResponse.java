/*
 * Parses a validation-code response. After the base class reads the shared fields, it keeps an
 * expiry flag and two remaining-attempt counts from the same JSON.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class CashEdgeTokenValidationCodeResponse extends CashEdgeAPIResponse {
	
	private boolean isCodeExpired;
	
	private String remainingResentAttempts;
	
	private String  remainingValidationAttempts;

	public CashEdgeTokenValidationCodeResponse(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		// Boolean.parseBoolean gives true only for the text true in any case, so "TRUE" gives true
		// while null, "yes" or "1" all give false.
		setCodeExpired(Boolean.parseBoolean(responseJSON.getString("isCodeExpired")));
		// Attempt counts stay strings; callers must parse them to do arithmetic.
		setRemainingResentAttempts(responseJSON.getString("remainingResentAttempts"));
		setRemainingValidationAttempts(responseJSON.getString("remainingValidationAttempts"));
	}

	public boolean isCodeExpired() {
		return isCodeExpired;
	}

	public void setCodeExpired(boolean isCodeExpired) {
		this.isCodeExpired = isCodeExpired;
	}

	public String getRemainingResentAttempts() {
		return remainingResentAttempts;
	}

	public void setRemainingResentAttempts(String remainingResentAttempts) {
		this.remainingResentAttempts = remainingResentAttempts;
	}

	public String getRemainingValidationAttempts() {
		return remainingValidationAttempts;
	}

	public void setRemainingValidationAttempts(String remainingValidationAttempts) {
		this.remainingValidationAttempts = remainingValidationAttempts;
	}

}
