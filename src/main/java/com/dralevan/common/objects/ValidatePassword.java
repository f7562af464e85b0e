/*
 * Parses a password-validation response into string fields, passing the same JSON object to the
 * APIResponse parent first so its shared parsing runs before these fields are read. Each field
 * takes the value of one response key, and every value stays a string exactly as returned, with no
 * conversion to booleans or numbers.
 */
package com.dralevan.common.objects;

public class ValidatePassword extends APIResponse {

	private String segmentCode;
	private String authenticated;
	private String primaryPhone;
	private String emailAddress;
	private String mfaVerified;
	private String deviceTokenCookie;
	/**
	 * The constructor never reads this field, so it stays null unless setDeviceTokenCookieRSA is
	 * called.
	 */
	private String deviceTokenCookieRSA;
	private String username;
	private String passwordHint;
	private String safeKeyImage;
	private String safeKeyPhrase;
	/**
	 * Kept as the response string; callers that compare or count attempts must parse it
	 * themselves.
	 */
	private String attemptsRemaining;
	private String rememberMeToken;
	private String maskedUsername;


	
	/**
	 * Key names differ from field names: for example, the password hint comes from
	 * "passwordHintBlock" and the email from "emailAddressPvtEncrypt". Renaming a field therefore
	 * leaves its key unchanged, and a changed key must be updated here.
	 */
	public ValidatePassword(NullCheckingJSONObject responseJSON){
		super(responseJSON);
		// parse JSON for params...
		this.setUsername(responseJSON.getString("userName"));
		this.setAttemptsRemaining(responseJSON.getString("attemptsRemaining"));
		this.setPasswordHint(responseJSON.getString("passwordHintBlock"));
		this.setSafeKeyImage(responseJSON.getString("safeKeyImagePvtBlock"));
		this.setSafeKeyPhrase(responseJSON.getString("safeKeyPhrasePvtBlock"));
		this.setMfaVerified(responseJSON.getString("mfaVerified"));
		this.setDeviceTokenCookie(responseJSON.getString("deviceTokenCookie"));
		// Stored as returned, with no case change, so callers must handle its letter case
		// themselves.
		this.setAuthenticated(responseJSON.getString("authenticated"));
		this.setRememberMeToken(responseJSON.getString("rememberMeToken"));
		this.setSegmentCode(responseJSON.getString("segmentCode"));
		this.setEmailAddress(responseJSON.getString("emailAddressPvtEncrypt"));
		this.setPrimaryPhone(responseJSON.getString("primaryPhoneNumberPvtEncrypt"));
		this.setMaskedUsername(responseJSON.getString("maskedUserName"));
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAttemptsRemaining() {
		return attemptsRemaining;
	}

	public void setAttemptsRemaining(String attemptsRemaining) {
		this.attemptsRemaining = attemptsRemaining;
	}
	
	public String getPasswordHint() {
		return passwordHint;
	}

	public void setPasswordHint(String passwordHint) {
		this.passwordHint = passwordHint;
	}

	public String getAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(String authenticated) {
		this.authenticated = authenticated;
	}

	public String getRememberMeToken() {
		return rememberMeToken;
	}

	public void setRememberMeToken(String rememberMeToken) {
		this.rememberMeToken = rememberMeToken;
	}

	public String getSegmentCode() {
		return segmentCode;
	}

	public void setSegmentCode(String segmentCode) {
		this.segmentCode = segmentCode;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getPrimaryPhone() {
		return primaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone) {
		this.primaryPhone = primaryPhone;
	}

	public String getSafeKeyImage() {
		return safeKeyImage;
	}

	public void setSafeKeyImage(String safeKeyImage) {
		this.safeKeyImage = safeKeyImage;
	}

	public String getSafeKeyPhrase() {
		return safeKeyPhrase;
	}

	public void setSafeKeyPhrase(String safeKeyPhrase) {
		this.safeKeyPhrase = safeKeyPhrase;
	}

	public String getDeviceTokenCookie() {
		return deviceTokenCookie;
	}

	public void setDeviceTokenCookie(String deviceTokenCookie) {
		this.deviceTokenCookie = deviceTokenCookie;
	}

	public String getDeviceTokenCookieRSA() {
		return deviceTokenCookieRSA;
	}

	public void setDeviceTokenCookieRSA(String deviceTokenCookieRSA) {
		this.deviceTokenCookieRSA = deviceTokenCookieRSA;
	}

	public String getMfaVerified() {
		return mfaVerified;
	}

	public void setMfaVerified(String mfaVerified) {
		this.mfaVerified = mfaVerified;
	}

	public String getMaskedUsername() {
		return maskedUsername;
	}

	public void setMaskedUsername(String maskedUsername) {
		this.maskedUsername = maskedUsername;
	}



}
