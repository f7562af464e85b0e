/*
 * Parses a delete-contact-tokens response. Status and message fields are set from the JSON after
 * super, and the DeletedContactTokens entry is kept as its own NullCheckingJSONObject. The token
 * id and status fields are filled only through their setters.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONException;

public class DeleteContactTokens extends CashEdgeAPIResponse{

	private NullCheckingJSONObject deletedContactTokens;
	private String contactTokenID;
	private String contactTokenStatus;
	
	
	/**
	 * Reads the standard status fields again after super. Each lookup key must match the
	 * response field name exactly to be found.
	 */
	public DeleteContactTokens(NullCheckingJSONObject responseJSON){
		super(responseJSON);
		// Integer.parseInt throws NumberFormatException if opstatus is missing or not a whole
		// number: "0" parses but "ok" does not, and that exception leaves the constructor.
		setOPStatus(Integer.parseInt(responseJSON.getString("opstatus")));
		setStatusCode(responseJSON.getString("statusCode"));
		setStatusDescription(responseJSON.getString("statusDescription"));
		setMessageCode(responseJSON.getString("messageCode"));
		setMessageDescription(responseJSON.getString("messageDescription"));

		try {
			// The value is turned into a string and reparsed into a new object; if that throws
			// JSONException, the trace is printed and deletedContactTokens stays null.
			setDeletedContactTokens(new NullCheckingJSONObject((responseJSON.get("DeletedContactTokens")).toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

	public NullCheckingJSONObject getDeletedContactTokens() {
		return deletedContactTokens;
	}

	public void setDeletedContactTokens(NullCheckingJSONObject deletedContactTokens) {
		this.deletedContactTokens = deletedContactTokens;
	}

	public String getContactTokenID() {
		return contactTokenID;
	}

	public void setContactTokenID(String contactTokenID) {
		this.contactTokenID = contactTokenID;
	}

	public String getContactTokenStatus() {
		return contactTokenStatus;
	}

	public void setContactTokenStatus(String contactTokenStatus) {
		this.contactTokenStatus = contactTokenStatus;
	}
	
	
}
