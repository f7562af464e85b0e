/*
 * Reads whether a token can still be validated. Beyond the base class's fields, it keeps two
 * remaining-attempt counts and a severity, all as raw strings from the JSON.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class IsTokenValidateableResponse extends CashEdgeAPIResponse {
	
	private String remainingResentAttempts;

	private String remainingValidationAttempts;
	
	private String severity;
	
	/**
	 * Calls super first so the shared status fields are parsed before the three token-specific
	 * keys; none of the values is parsed or range-checked.
	 */
	public IsTokenValidateableResponse(NullCheckingJSONObject responseJSON){
		super(responseJSON);
		setRemainingResentAttempts(responseJSON.getString("remainingResentAttempts"));
		setRemainingValidationAttempts(responseJSON.getString("remainingValidationAttempts"));
		setSeverity(responseJSON.getString("severity"));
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

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

}
