/*
 * Holds one account as read from a JSON object. The constructor copies seven keys: five into
 * fields that only have getters, and two through their public setters. Passing null builds an
 * account whose every field is null.
 */
package com.dralevan.common.objects;

public class RDCAccount
{
	private String mAccountNickName;
	private String mAccountId;
	private String mAccountType;
	private String mAccountNumberPvtEncrypt;
	private String mAvailableBalancePvtEncrypt;
	
	private String maskedAccountNumber;
	private String remainingAmountLimit;

	/**
	 * With a null argument the whole block is skipped instead of failing, so callers get an empty
	 * account and must check the getters for null.
	 */
	public RDCAccount(NullCheckingJSONObject json)
	{
		if (json != null)
		{
			mAccountNickName = json.getString("accountNickname");
			mAccountId = json.getString("accountId");
			mAccountType = json.getString("accountType");
			mAccountNumberPvtEncrypt = json.getString("accountNumberPvtEncrypt");
			mAvailableBalancePvtEncrypt = json.getString("availableBalancePvtEncrypt");
			// These two go through their setters and are the only fields that can also be changed
			// after construction; remAmtLimit is stored as text, not parsed as a number.
			setMaskedAccountNumber(json.getString("maskedAccountNumber"));
			setRemainingAmountLimit(json.getString("remAmtLimit"));
		}
	}
	
	/** 
	 * @return the maskedAccountNumber
	 */
	public String getMaskedAccountNumber()
	{
		return maskedAccountNumber;
	}

	/**
	 * @param maskedAccountNumber the maskedAccountNumber to set
	 */
	public void setMaskedAccountNumber(String maskedAccountNumber)
	{
		this.maskedAccountNumber = maskedAccountNumber;
	}

	/**
	 * @return the remainingAmountLimit
	 */
	public String getRemainingAmountLimit()
	{
		return remainingAmountLimit;
	}

	/**
	 * @param remainingAmountLimit the remainingAmountLimit to set
	 */
	public void setRemainingAmountLimit(String remainingAmountLimit)
	{
		this.remainingAmountLimit = remainingAmountLimit;
	}

	public String getAccountNickName()
	{
		return mAccountNickName;
	}

	public String getAccountId()
	{
		return mAccountId;
	}

	public String getAccountType()
	{
		return mAccountType;
	}

	public String getAccountNumberPvtEncrypt()
	{
		return mAccountNumberPvtEncrypt;
	}

	public String getAvailableBalancePvtEncrypt()
	{
		return mAvailableBalancePvtEncrypt;
	}
}
