package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class DeleteContacts  extends CashEdgeAPIResponse{

	private String contactStatus;
	private String contactID;
		
	/**
	 * Only the contact id is read. Contact status is never set from the response.
	 */
	public DeleteContacts(NullCheckingJSONObject responseJSON){
		super(responseJSON);
		setContactID(responseJSON.getString("ContactID"));
	}

	public String getContactID() {
		return contactID;
	}

	public void setContactID(String contactID) {
		this.contactID = contactID;
	}

	public String getContactStatus() {
		return contactStatus;
	}

	public void setContactStatus(String contactStatus) {
		this.contactStatus = contactStatus;
	}
	
	
}
