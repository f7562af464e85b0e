/*
 * Holds one email way of reaching a payment contact, filled from a parsed JSON object or left
 * empty. The JSON constructor copies the address, token ID and status, parses the primary flag and
 * derives the suspended flag from the status. The added and delete-mark flags are left for callers
 * to set.
 */
package com.dralevan.common.objects;

import com.dralevan.common.objects.pop.PopAvenueOfContact;

import java.io.Serializable;

public class POPEmailContacts extends PopAvenueOfContact implements Serializable {
	private String emailTokenID;
	private String emailTokenStatus;
	private String emailAddress;
	private boolean isPrimary;
	private boolean isEmailModified;
	private boolean isEmailMarkForDelete;
	private boolean isEmailAdded;
	private static final long serialVersionUID = -2341095417938700560L;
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
	public POPEmailContacts() {
		super(null);
	}

	public POPEmailContacts(NullCheckingJSONObject jsonObject) {
		super(jsonObject);
		this.setEmailAddress(jsonObject.getString("emailAddress"));
		this.setEmailTokenID(jsonObject.getString("emailTokenID"));
		this.setEmailTokenStatus(jsonObject.getString("emailTokenStatus"));
		// Boolean.parseBoolean turns a case-insensitive "true" into true and anything else,
		// including null, into false.
		this.setPrimary(Boolean.parseBoolean(jsonObject.getString("isPrimary")));
		// Starts unmodified on purpose; isEmailAdded and isEmailMarkForDelete keep their default
		// false.
		this.setEmailModified(false);
		// Case-insensitive, so "SUSPENDED" gives true and "Active" gives false; the status must be
		// non-null for this call, and later setEmailTokenStatus calls do not update the flag.
		if (this.getEmailTokenStatus().equalsIgnoreCase("Suspended"))
			this.setSuspended(true);
		else
			this.setSuspended(false);
		
	}

}
