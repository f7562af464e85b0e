/*
 * Holds one phone way of reaching a payment contact, filled from a parsed JSON object or left
 * empty. The JSON constructor copies the number, token ID and status and derives the suspended
 * flag from the status. The modified, added and delete-mark flags stay false until a caller sets
 * them.
 */
package com.dralevan.common.objects;

import com.dralevan.common.objects.pop.PopAvenueOfContact;

import java.io.Serializable;

public class POPPhoneContacts extends PopAvenueOfContact implements
		Serializable {

	private static final long serialVersionUID = 8244794477387002201L;
	private String phoneTokenID;
	private String phoneNumber;
	private String phoneTokenStatus;
	private boolean isPhoneModified;
	private boolean isPhoneMarkForDelete;
	private boolean isPhoneAdded;
	private boolean isSuspended;

	public String getPhoneTokenID() {
		return phoneTokenID;
	}

	public void setPhoneTokenID(String phoneTokenID) {
		this.phoneTokenID = phoneTokenID;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneTokenStatus() {
		return phoneTokenStatus;
	}

	public void setPhoneTokenStatus(String phoneTokenStatus) {
		this.phoneTokenStatus = phoneTokenStatus;
	}

	public boolean isPhoneModified() {
		return isPhoneModified;
	}

	public void setPhoneModified(boolean isPhoneModified) {
		this.isPhoneModified = isPhoneModified;
	}

	public boolean isPhoneMarkForDelete() {
		return isPhoneMarkForDelete;
	}

	public void setPhoneMarkForDelete(boolean isPhoneMarkForDelete) {
		this.isPhoneMarkForDelete = isPhoneMarkForDelete;
	}

	public boolean isPhoneAdded() {
		return isPhoneAdded;
	}

	public void setPhoneAdded(boolean isPhoneAdded) {
		this.isPhoneAdded = isPhoneAdded;
	}


	 public boolean isSuspended() {
		return isSuspended;
	}

	public void setSuspended(boolean isSuspended) {
		this.isSuspended = isSuspended;
	}

	public POPPhoneContacts(NullCheckingJSONObject jsonObject)
	{
	super(jsonObject);
	
	// The number is kept exactly as the JSON string, so lookups against it are text matches that
	// ignore only case, not formatting.
	this.setPhoneNumber(jsonObject.getString("phoneNumber"));
	this.setPhoneTokenID(jsonObject.getString("phoneTokenID"));
	this.setPhoneTokenStatus(jsonObject.getString("phoneTokenStatus"));
	// Matches "Suspended" in any case, so "suspended" gives true and "Active" gives false; the
	// status must be non-null here, and setPhoneTokenStatus does not recompute the flag later.
	if (this.getPhoneTokenStatus().equalsIgnoreCase("Suspended"))
		this.setSuspended(true);
	else
		this.setSuspended(false);
	}


	public POPPhoneContacts() {
		// Passes null to the parent and leaves every field here at its default.
		super(null);
	}

}
