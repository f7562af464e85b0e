/*
 * Parses a username-validation response into string fields plus an ordered list of DeliveryMethod
 * entries. The constructor lets APIResponse parse the shared part first, then copies one key per
 * field and walks the optional "mfaDeliveryMethods" array. It re-parses each array element as a
 * NullCheckingJSONObject and builds one DeliveryMethod from six of its keys. A failing element is
 * printed and skipped instead of aborting construction, so the list may hold fewer entries than
 * the array.
 */
package com.dralevan.common.objects;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ValidateUsername extends APIResponse {

	private String username;
	/**
	 * The constructor never reads the safe key image or phrase, so both stay null unless their
	 * setters are called.
	 */
	private String safeKeyImage;
	private String safeKeyPhrase;
	private String emailAddress;
	private String deviceTokenCookie;
	private String deviceTokenCookieRSA;
	private String mfaVerified;
	private String legacyIndicator;
	private String allyShortCode;
	private String activeOTP;
	private String cif;
	private String hashedCif;
	/**
	 * Holds a lowercased copy of the authenticated value, kept beside the unchanged original in
	 * authenticated, so callers can compare without caring about letter case.
	 */
	private String authenticatedString;
	private String authenticated;
	private String attemptsRemaining;
	private String rememberMeToken;
	/**
	 * Created eagerly, so it is empty rather than null when the response has no delivery methods;
	 * the constructor appends to it in array order.
	 */
	private ArrayList<DeliveryMethod> mfaDeliveryMethods = new ArrayList<DeliveryMethod>();
	private String maskedUsername;
	private String bankApiSessionState;
	private String primaryPhone;
	private String mfaAction;
	private String segmentCode;

	public ValidateUsername(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		this.setUsername(responseJSON.getString("userName"));
		this.setCif(responseJSON.getString("cif"));
		this.setHashedCif(responseJSON.getString("hashedcif"));
		this.setMfaVerified(responseJSON.getString("mfaVerified"));
		this.setMfaAction(responseJSON.getString("mfaAction"));
		this.setDeviceTokenCookie(responseJSON.getString("deviceTokenCookie"));
		this.setDeviceTokenCookieRSA(responseJSON.getString("deviceTokenCookieRSAPvtBlock"));
		this.setAuthenticatedString(responseJSON.getString("authenticated").toLowerCase(Locale.US));
		this.setAuthenticated(responseJSON.getString("authenticated"));
		this.setLegacyIndicator(responseJSON.getString("legacyIndicator"));
		this.setActiveOTP(responseJSON.getString("activeOtp"));
		this.setAllyShortCode(responseJSON.getString("allyShortCode"));
		this.setAttemptsRemaining(responseJSON.getString("attemptsRemaining"));
		this.setAuthenticated(responseJSON.getString("authenticated"));
		this.setRememberMeToken(responseJSON.getString("rememberMeToken"));
		this.setMaskedUsername(responseJSON.getString("maskedUserName"));
		this.setBankApiSessionState(responseJSON.getString("bankApiSessionState"));
		this.setSegmentCode(responseJSON.getString("segmentCode"));
		this.setEmailAddress(responseJSON.getString("emailAddressPvtEncrypt"));
		this.setPrimaryPhone(responseJSON.getString("primayPhoneNumberPvtEncrypt"));
		
		// When get yields null, the list stays empty; a value that is not a JSONArray makes the
		// cast throw ClassCastException out of the constructor.
		JSONArray array = (JSONArray) responseJSON.get("mfaDeliveryMethods");
		if (array != null){ 
			for (int i = 0; i < array.length(); i++) {
				try {
					NullCheckingJSONObject methodJSON;
					// Each element is turned into text and parsed again, so its six fields are
					// read through NullCheckingJSONObject.getString rather than through the plain
					// org.json object.
					methodJSON = new NullCheckingJSONObject(array.getJSONObject(i).toString());
					String deliveryMethodID = methodJSON.getString("deliveryMethodId");
					String deliveryMethodValue = methodJSON.getString("deliveryMethodValuePvtBlock");
					String deliveryMethodType = methodJSON.getString("deliveryMethodType");
					String deliveryMethodChannel = methodJSON.getString("deliveryMethodChannel");
					String deliveryMethodNickName = methodJSON.getString("deliveryMethodNickName");
					String deliveryMethodSelected = methodJSON.getString("isDeliveryMethodSelected");
							
					// The arguments run type, channel, value, nickname, selected, id, which is not
					// the order the values were read in; keep this order when adding or moving an
					// argument.
					DeliveryMethod newMethod = new DeliveryMethod(deliveryMethodType,
							deliveryMethodChannel,
							deliveryMethodValue,
							deliveryMethodNickName,
							deliveryMethodSelected,
							deliveryMethodID);
							
					mfaDeliveryMethods.add(newMethod);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCif() {
		return cif;
	}

	public void setCif(String cif) {
		this.cif = cif;
	}

	public String getHashedCif() {
		return hashedCif;
	}

	public void setHashedCif(String hashedCif) {
		this.hashedCif = hashedCif;
	}

	public String getMfaAction() {
		return mfaAction;
	}

	public void setMfaAction(String mfaAction) {
		this.mfaAction = mfaAction;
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

	public String getMfaVerified() {
		return mfaVerified;
	}

	public void setMfaVerified(String mfaVerified) {
		this.mfaVerified = mfaVerified;
	}

	public String getLegacyIndicator() {
		return legacyIndicator;
	}

	public void setLegacyIndicator(String legacyIndicator) {
		this.legacyIndicator = legacyIndicator;
	}

	public String getAllyShortCode() {
		return allyShortCode;
	}

	public void setAllyShortCode(String allyShortCode) {
		this.allyShortCode = allyShortCode;
	}

	public String getDeviceTokenCookieRSA() {
		return deviceTokenCookieRSA;
	}

	public void setDeviceTokenCookieRSA(String deviceTokenCookieRSA) {
		this.deviceTokenCookieRSA = deviceTokenCookieRSA;
	}

	public String getActiveOTP() {
		return activeOTP;
	}

	public void setActiveOTP(String activeOTP) {
		this.activeOTP = activeOTP;
	}

	/**
	 * Returns the field itself, not a copy, so callers that add or remove entries change this
	 * object's list.
	 */
	public ArrayList<DeliveryMethod> getMfaDeliveryMethods() {
		return mfaDeliveryMethods;
	}

	public String getAttemptsRemaining() {
		return attemptsRemaining;
	}

	public void setAttemptsRemaining(String attemptsRemaining) {
		this.attemptsRemaining = attemptsRemaining;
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

	public String getMaskedUsername() {
		return maskedUsername;
	}

	public void setMaskedUsername(String maskedUsername) {
		this.maskedUsername = maskedUsername;
	}

	public String getBankApiSessionState() {
		return bankApiSessionState;
	}

	public void setBankApiSessionState(String bankApiSessionState) {
		this.bankApiSessionState = bankApiSessionState;
	}

	public String getPrimaryPhone() {
		return primaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone) {
		this.primaryPhone = primaryPhone;
	}
	
	public void setSegmentCode(String segmentCode) {
		this.segmentCode = segmentCode;
	}

	public String getSegmentCode() {
		return segmentCode;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getAuthenticatedString() {
		return authenticatedString;
	}

	public void setAuthenticatedString(String authenticatedString) {
		this.authenticatedString = authenticatedString;
	}

}
