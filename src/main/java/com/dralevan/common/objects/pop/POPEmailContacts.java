/*
 * Holds one email avenue of a contact. The JSON constructor copies the address, token ID, status
 * and primary flag, then derives the suspended flag from the status. The modified, mark-for-delete
 * and added flags are never read from JSON and change only through their setters. POPContacts
 * builds these objects from its email array and matches on the token ID and the address.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.io.Serializable;

public class POPEmailContacts extends PopAvenueOfContact implements Serializable {

	private static final long serialVersionUID = -2341095417938700560L;

	private String emailTokenID; 	
	private String emailTokenStatus;
	private String emailAddress;
	private boolean isPrimary;
	private boolean isEmailModified;
	private boolean isEmailMarkForDelete;
	private boolean isEmailAdded;
	private boolean isSuspended;

	
	public String getEmailTokenID() {
		return emailTokenID;
	}
	public void setEmailTokenID(String emailTokenID) {
		this.emailTokenID = emailTokenID;
	}
	public String getEmailTokenStatus() {
		return emailTokenStatus;
	}
	public void setEmailTokenStatus(String emailTokenStatus) {
		this.emailTokenStatus = emailTokenStatus;
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public boolean isPrimary() {
		return isPrimary;
	}
	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}
	public boolean isEmailModified() {
		return isEmailModified;
	}
	public void setEmailModified(boolean isEmailModified) {
		this.isEmailModified = isEmailModified;
	}
	public boolean isEmailMarkForDelete() {
		return isEmailMarkForDelete;
	}
	public void setEmailMarkForDelete(boolean isEmailMarkForDelete) {
		this.isEmailMarkForDelete = isEmailMarkForDelete;
	}
	public boolean isEmailAdded() {
		return isEmailAdded;
	}
	public void setEmailAdded(boolean isEmailAdded) {
		this.isEmailAdded = isEmailAdded;
	}
	public boolean isSuspended() {
		return isSuspended;
	}
	public void setSuspended(boolean isSuspended) {
		this.isSuspended = isSuspended;
	}
	
	/**
	 * All fields stay at their defaults: strings null, flags false.
	 */
	public POPEmailContacts() {
		super(null);
	}
	
	public POPEmailContacts(NullCheckingJSONObject popEmailContacts)
	{
		super(popEmailContacts);
		
		setEmailAddress(popEmailContacts.getString("emailAddress"));
		setEmailTokenID(popEmailContacts.getString("emailTokenID"));
		setEmailTokenStatus(popEmailContacts.getString("emailTokenStatus"));
		// Only the text "true", in any case, sets primary; anything else, including null, leaves
		// it false.
		setPrimary(Boolean.parseBoolean(popEmailContacts.getString("isPrimary")));
		setEmailModified(false);
		// Case is ignored, so "SUSPENDED" and "suspended" both give true, while "Active" gives
		// false.
		if(getEmailTokenStatus().equalsIgnoreCase("Suspended")){
			setSuspended(true);
		}
		else{
			setSuspended(false);
		}
	}

}
