/*
 * Describes one deposit from a submission reply. Five text values and a delay flag are copied only
 * when their keys are present and not null, and a risk type and an affected field are parsed from
 * text into enums. Absent keys leave the defaults, null for text and false for the flag, while
 * both enums are always set.
 */
package com.dralevan.common.objects;

/**
 * RDC Class for Deposit Details
 *
 *
 */
public class RdcDeposit {

	private String mAccountType = null;
	private String mAccountNickName = null;
	private String mAccountNumberPvtEncrypt = null;
	private String mDepositAmountPvtEncrypt = null;
	private String mConfirmationNumber = null;
	/**
	 * Stays false unless the key is present and non-null.
	 */
	private boolean mDelayedProcessingIndicator = false;
	private RiskType mRiskType = null; 
	private Affected mAffectedField = null;
	
	public RdcDeposit(NullCheckingJSONObject jsonObject) {
		
		if(!jsonObject.isNull("accountType"))
			mAccountType = jsonObject.getString("accountType");
		if(!jsonObject.isNull("accountNickname"))
			mAccountNickName = jsonObject.getString("accountNickname");
		if(!jsonObject.isNull("accountNumberPvtEncrypt"))
			mAccountNumberPvtEncrypt = jsonObject.getString("accountNumberPvtEncrypt");
		if(!jsonObject.isNull("depositAmountPvtEncrypt"))
			mDepositAmountPvtEncrypt = jsonObject.getString("depositAmountPvtEncrypt");
		if(!jsonObject.isNull("confirmationNumber"))
			mConfirmationNumber = jsonObject.getString("confirmationNumber");
		if(!jsonObject.isNull("delayedProcessingIndicator"))
			mDelayedProcessingIndicator = jsonObject.getBoolean("delayedProcessingIndicator");
		
		// valueOf needs an exact, case-sensitive constant name. A riskType of Fix gives Fix, while
		// FIX or an unknown word throws IllegalArgumentException and falls back to None; a null or
		// missing key also gives None.
		try{
		if(!jsonObject.isNull("riskType"))
			mRiskType = RiskType.valueOf(jsonObject.getString("riskType"));
		else
			mRiskType = RiskType.None;
		} catch(IllegalArgumentException e) {
			mRiskType = RiskType.None;
		}
		
		// Same pattern as the risk type, with Other as the fallback for a null, missing or
		// unrecognized affectedField.
		try{
		if(!jsonObject.isNull("affectedField"))
			mAffectedField = Affected.valueOf(jsonObject.getString("affectedField"));
		else
			mAffectedField = Affected.Other;
		} catch(IllegalArgumentException e) {
			mAffectedField = Affected.Other;
		}
	}
	
	public String getAccountType() {
		return mAccountType;
	}
	public void setAccountType(String mAccountType) {
		this.mAccountType = mAccountType;
	}
	public String getAccountNickName() {
		return mAccountNickName;
	}
	public void setAccountNickName(String mAccountNickName) {
		this.mAccountNickName = mAccountNickName;
	}
	public String getAccountNumberPvtEncrypt() {
		return mAccountNumberPvtEncrypt;
	}
	public void setAccountNumberPvtEncrypt(String mAccountNumberPvtEncrypt) {
		this.mAccountNumberPvtEncrypt = mAccountNumberPvtEncrypt;
	}
	public RiskType getRiskType() {
		return mRiskType;
	}
	public void setRiskType(RiskType mRiskType) {
		this.mRiskType = mRiskType;
	}
	public Affected getAffectedField() {
		return mAffectedField;
	}
	public void setAffectedField(Affected mAffectedField) {
		this.mAffectedField = mAffectedField;
	}
	
	/**
	 * Accessors for the last three fields keep the m prefix in their names, unlike the ones above.
	 */
	public String getmDepositAmountPvtEncrypt() {
		return mDepositAmountPvtEncrypt;
	}

	public void setmDepositAmountPvtEncrypt(String mDepositAmountPvtEncrypt) {
		this.mDepositAmountPvtEncrypt = mDepositAmountPvtEncrypt;
	}

	public String getConfirmationNumber() {
		return mConfirmationNumber;
	}

	public void setConfirmationNumber(String mConfirmationNumber) {
		this.mConfirmationNumber = mConfirmationNumber;
	}

	public boolean ismDelayedProcessingIndicator() {
		return mDelayedProcessingIndicator;
	}

	public void setmDelayedProcessingIndicator(boolean mDelayedProcessingIndicator) {
		this.mDelayedProcessingIndicator = mDelayedProcessingIndicator;
	}

	/**
	 * Constants must match the affectedField text exactly, including case; Other is also the value
	 * used when the key is null, missing or unrecognized.
	 */
	public enum Affected {
		Both,
		Front,
		Back,
		Amount,
		Other
	}

	/**
	 * Constants must match the riskType text exactly, including case; None is the value used when
	 * the key is null, missing or unrecognized.
	 */
	public enum RiskType {
		None,
		Fix,
		Confirm,
		Resubmit,
		Reject
	}
}
