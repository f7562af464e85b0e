package com.dralevan.common.objects.pop;

import android.util.Log;

import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class CashEdgeSignOn extends APIResponse {

	private String mitigationStatus;

	private String messageCode;

	private String messageDescription;

	private String statusDescription;

	private String statusCode;

	private String cashEdgeUserID;

	/**
	 * Reads the sign-on result. "MitigationStatus" and "CEUserId" are looked up with these exact
	 * spellings and case.
	 */
	public CashEdgeSignOn(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		setMitigationStatus(responseJSON.getString("MitigationStatus"));
		setMessageCode(responseJSON.getString("messageCode"));
		setMessageDescription(responseJSON.getString("messageDescription"));

		// A non-empty "statusDescription" is used first. Otherwise the misspelled key
		// "statusDecription" is tried, so either spelling in the response fills the same field.
		if(responseJSON.getString("statusDescription") != null && !(responseJSON.getString("statusDescription").equalsIgnoreCase(""))){
			Log.d("CommonLibrary", "statusDescription " + responseJSON.getString("statusDescription"));
			setStatusDescription(responseJSON.getString("statusDescription"));
		}
		else if(responseJSON.getString("statusDecription") != null){
			Log.d("CommonLibrary", "statusDecription " + responseJSON.getString("statusDecription"));
			setStatusDescription(responseJSON.getString("statusDecription"));

		}

		// Read after the description branch, whichever of the two keys was used.
		setStatusCode(responseJSON.getString("statusCode"));
		setCashEdgeUserID(responseJSON.getString("CEUserId"));
	}

	/**
	 * @return the mitigationStatus
	 */
	public String getMitigationStatus() {
		return mitigationStatus;
	}

	/**
	 * @param mitigationStatus the mitigationStatus to set
	 */
	public void setMitigationStatus(String mitigationStatus) {
		this.mitigationStatus = mitigationStatus;
	}

	/**
	 * @return the messageCode
	 */
	public String getMessageCode() {
		return messageCode;
	}

	/**
	 * @param messageCode the messageCode to set
	 */
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	/**
	 * @return the messageDescription
	 */
	public String getMessageDescription() {
		return messageDescription;
	}

	/**
	 * @param messageDescription the messageDescription to set
	 */
	public void setMessageDescription(String messageDescription) {
		this.messageDescription = messageDescription;
	}

	/**
	 * @return the statusDescription
	 */
	public String getStatusDescription() {
		return statusDescription;
	}

	/**
	 * @param statusDescription the statusDescription to set
	 */
	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	/**
	 * @return the statusCode
	 */
	public String getStatusCode() {
		return statusCode;
	}

	/**
	 * @param statusCode the statusCode to set
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * @return the cashEdgeUserID
	 */
	public String getCashEdgeUserID() {
		return cashEdgeUserID;
	}

	/**
	 * @param cashEdgeUserID the cashEdgeUserID to set
	 */
	public void setCashEdgeUserID(String cashEdgeUserID) {
		this.cashEdgeUserID = cashEdgeUserID;
	}



}
