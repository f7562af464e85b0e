/*
 * Holds one phone avenue of a contact. The JSON constructor copies the number, token ID and
 * status, then derives the suspended flag from the status. It sets no primary flag, and its
 * modified, mark-for-delete and added flags keep their default false until their setters are
 * called. POPContacts builds these objects from its phone array and matches on the token ID and
 * the number.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.io.Serializable;

public class POPPhoneContacts extends PopAvenueOfContact implements Serializable{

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

	/**
	 * All fields stay at their defaults: strings null, flags false.
	 */
	public POPPhoneContacts() {
		super(null);
	}

	public POPPhoneContacts(NullCheckingJSONObject popPhoneContacts)
	{
		super(popPhoneContacts);
		
		setPhoneNumber(popPhoneContacts.getString("phoneNumber"));
		setPhoneTokenID(popPhoneContacts.getString("phoneTokenID"));
		setPhoneTokenStatus(popPhoneContacts.getString("phoneTokenStatus"));
		// Case is ignored, so "Suspended" or "SUSPENDED" sets true and any other status sets
		// false.
		if(getPhoneTokenStatus().equalsIgnoreCase("Suspended")){
			setSuspended(true);
		}
		else{
			setSuspended(false);
		}
	}

}
