/*
 * Models a bank account that a pop contact can be paid through, as one kind of avenue of contact.
 * The JSON constructor copies nine string fields from the object and derives the suspended flag
 * from the token status. The no-argument constructor leaves them unset for callers to fill through
 * setters. It is Serializable, so the fields travel with the object when serialized.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.io.Serializable;

public class POPAccountsContacts extends PopAvenueOfContact
		implements Serializable {

	/**
	 * Changing this value makes objects serialized under the current value fail to deserialize.
	 */
	private static final long serialVersionUID = 8973738790821428893L;

	private String accountTokenID;
	private String accountCFIID;
	private String accountNumber;
	private String accountType;
	private String accountFIID;
	private String bankId;
	private String accountTokenStatus;
	private String bankName;
	/**
	 * Set only by the JSON constructor or setSuspended; it is not recomputed when
	 * setAccountTokenStatus is later called.
	 */
	private boolean isSuspended;
	private String  maskedAccountNumber;

	public String getAccountTokenID() {
		return accountTokenID;
	}

	public void setAccountTokenID(String accountTokenID) {
		this.accountTokenID = accountTokenID;
	}

	public String getAccountCFIID() {
		return accountCFIID;
	}

	public void setAccountCFIID(String accountCFIID) {
		this.accountCFIID = accountCFIID;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountFIID() {
		return accountFIID;
	}

	public void setAccountFIID(String accountFIID) {
		this.accountFIID = accountFIID;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getAccountTokenStatus() {
		return accountTokenStatus;
	}

	public void setAccountTokenStatus(String accountTokenStatus) {
		this.accountTokenStatus = accountTokenStatus;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@Override
	public boolean isSuspended() {
		return isSuspended;
	}

	@Override
	public void setSuspended(boolean isSuspended) {
		this.isSuspended = isSuspended;
	}

	public String getMaskedAccountNumber() {
		return maskedAccountNumber;
	}

	public void setMaskedAccountNumber(String maskedAccountNumber) {
		this.maskedAccountNumber = maskedAccountNumber;
	}
	
	public POPAccountsContacts(){
		// Passes null to the parent, so nothing is read from JSON and every field here starts as
		// null or false.
		super(null);
	}

	/**
	 * Builds an account-type avenue of contact from JSON. The CFIID is read from the
	 * "accountCFIID" key and the FIID from the "accountFIID" key.
	 */
	public POPAccountsContacts(NullCheckingJSONObject object) {
		super(object);
		setAccountCFIID(object.getString("accountCFIID"));
		setAccountFIID(object.getString("accountFIID"));
		setAccountNumber(object.getString("accountNumber"));
		setAccountTokenID(object.getString("accountTokenID"));
		setAccountTokenStatus(object.getString("accountTokenStatus"));
		setAccountType(object.getString("accountType"));
		setBankId(object.getString("bankId"));
		setBankName(object.getString("bankName"));
		setMaskedAccountNumber(object.getString("maskedAccountNumber"));
		
		// Compares with the literal first, so a null status gives false instead of throwing;
		// "SUSPENDED" or "suspended" give true, and "Active" gives false.
		if("Suspended".equalsIgnoreCase(getAccountTokenStatus())){
			setSuspended(true);
		}else{
			setSuspended(false);
		}
	}


}
