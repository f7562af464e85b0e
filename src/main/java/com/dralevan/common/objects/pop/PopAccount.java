/*
 * Builds an account from JSON. BaseAccount's constructor gets the object first, then this one sets
 * the nickname, type, masked number and vendor status from their own keys. The formatted balance
 * text is stored as the available balance.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.BaseAccount;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopAccount extends BaseAccount{
	
	private String maskedAccountNumber;
	private String vendorAccountStatus;
	
	public PopAccount(NullCheckingJSONObject json){
		super(json);
		
		setNickName(json.getString("accountNickname"));
		setAvailableBalance(json.getString("formatAccBal"));
		setMaskedAccountNumber(json.getString("maskAccNumber"));
		setVendorAccountStatus(json.getString("vendorAccountStatus"));
		setType(json.getString("accountType"));
	}

	public String getVendorAccountStatus() {
		return vendorAccountStatus;
	}

	public void setVendorAccountStatus(String vendorAccountStatus) {
		this.vendorAccountStatus = vendorAccountStatus;
	}

	public String getMaskedAccountNumber() {
		return maskedAccountNumber;
	}

	public void setMaskedAccountNumber(String maskedAccountNumber) {
		this.maskedAccountNumber = maskedAccountNumber;
	}
}
