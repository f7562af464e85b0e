/*
 * Holds one account-based way of reaching a payment contact, built either empty or from a parsed
 * JSON object. The JSON constructor passes the object to the parent first and then copies eight
 * strings from keys named like the fields. Last, it derives the suspended flag from the token
 * status, so that flag reflects the status only as it was read at construction time.
 */
package com.dralevan.common.objects;

import com.dralevan.common.objects.pop.PopAvenueOfContact;

import java.io.Serializable;

public class POPAccountsContacts extends PopAvenueOfContact implements Serializable {
	private static final long serialVersionUID = 8973738790821428893L;
	private String accountCFIID;
	private String accountFIID;
	private String accountNumber;
	private String accountTokenID;
	private String accountTokenStatus;
	private String accountType;
	private String bankId;
	private String bankName;
	/**
	 * Set only by the JSON constructor or setSuspended; setAccountTokenStatus does not recompute
	 * it, so a later status change leaves this flag as it was unless it is set too.
	 */
	private boolean isSuspended;

	/**
	 * Not filled by the JSON constructor; stays null until setMaskedAccountNumber is called.
	 */
	private String maskedAccountNumber;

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

	public boolean isSuspended() {
		return isSuspended;
	}

	public void setSuspended(boolean isSuspended) {
		this.isSuspended = isSuspended;
	}

	public String getMaskedAccountNumber() {
		return maskedAccountNumber;
	}

	public void setMaskedAccountNumber(String maskedAccountNumber) {
		this.maskedAccountNumber = maskedAccountNumber;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public POPAccountsContacts() {
		// Hands the parent a null JSON object and leaves every field here at its default: null
		// strings and a false flag.
		super(null);
	}

	public POPAccountsContacts(NullCheckingJSONObject jsonObject) {
		super(jsonObject);
		// accountCFIID is read from the "accountCFIID" key and accountFIID from the "accountFIID" key.
		this.setAccountCFIID(jsonObject.getString("accountCFIID"));
		this.setAccountFIID(jsonObject.getString("accountFIID"));
		this.setAccountNumber(jsonObject.getString("accountNumber"));
		this.setAccountTokenID(jsonObject.getString("accountTokenID"));
		this.setAccountTokenStatus(jsonObject.getString("accountTokenStatus"));
		this.setAccountType(jsonObject.getString("accountType"));
		this.setBankId(jsonObject.getString("bankId"));
		this.setBankName(jsonObject.getString("bankName"));

		// Case-insensitive match on the stored status, so "SUSPENDED" or "suspended" gives true
		// and "Active" gives false; the status must be non-null here, since equalsIgnoreCase is
		// called on it.
		if (this.getAccountTokenStatus().equalsIgnoreCase("Suspended"))
			this.setSuspended(true);
		else{
			this.setSuspended(false);
		}
		

	}

}
