/*
 * Carries an account's auto-deposit setting, read as four plain strings from a JSON object;
 * nothing is parsed or checked.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class AutoDepositResponse extends CashEdgeAPIResponse {

	private String autoDepositFlag;
	private String accountCFIID;
	private String accountFIID;
	private String accountNumber;

	public String getAutoDepositFlag() {
		return autoDepositFlag;
	}

	public void setAutoDepositFlag(String autoDepositFlag) {
		this.autoDepositFlag = autoDepositFlag;
	}

	public String getAccountCFIID() {
		return accountCFIID;
	}

	public void setAccountCFIID(String accountCFIID) {
		this.accountCFIID = accountCFIID;
	}

	public String getAccountFIID() {
		return accountFIID;
	}

	public void setAccountFIID(String accountFIID) {
		this.accountFIID = accountFIID;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Unlike the sibling responses, this constructor passes no JSON to the superclass, so only
	 * these four keys are taken from the object.
	 */
	public AutoDepositResponse(NullCheckingJSONObject jSonObject) {
		setAutoDepositFlag(jSonObject.getString("autoDepositFlag"));
		setAccountCFIID(jSonObject.getString("accountCFIID"));
		setAccountFIID(jSonObject.getString("accountFIID"));
		setAccountNumber(jSonObject.getString("accountNumber"));
	}


}
