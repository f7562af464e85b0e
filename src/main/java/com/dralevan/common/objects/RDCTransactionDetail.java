/*
 * Deposit entry of a transaction list, built from a JSON object with label-style keys after
 * BaseTransactionDetail has read the same object.
 */
package com.dralevan.common.objects;

public class RDCTransactionDetail extends BaseTransactionDetail
{
	/**
	 * Public status text that callers can compare with getDepositStatus; this class never assigns
	 * it itself.
	 */
	public static final String DEPOSIT_STATUS_SUBMITTED = "SUBMITTED";
	
	private static final String kType = "deposit";

	private String mMaskedAccountName;
	private String mMaskedAccountNumber;
	private String mToFrom;
	private String mDepositName;
	private String mDepositStatus;
	private String mIndex;
	private String mDate;
	private String mDepositAmount;
	private String mType;

	public RDCTransactionDetail(NullCheckingJSONObject json)
	{
		super(json);
		mMaskedAccountName = json.getString("lblDepAccNamePvtEncrypt");
		mMaskedAccountNumber = json.getString("lblDepAccNoPvtEncrypt");
		mToFrom = json.getString("lblToFrom");
		mDepositName = json.getString("lblDepName");
		mDepositStatus = json.getString("lblDepStatus");
		mIndex = json.getString("hdnTransferIndex");
		mDate = json.getString("lblDepDate");
		mDepositAmount = json.getString("lblDepAmount");
		// The type is not read from the JSON: every instance starts as deposit and changes only
		// through setType.
		mType = kType;
	}

	public String getMaskedAccountName()
	{
		return mMaskedAccountName;
	}

	public String getMaskedAccountNumber()
	{
		return mMaskedAccountNumber;
	}

	public String getToFrom()
	{
		return mToFrom;
	}

	public String getDepositName()
	{
		return mDepositName;
	}
	
	/**
	 * Status is one of the two mutable values; setting it replaces the text read from
	 * lblDepStatus.
	 */
	public void setDepositStatus(String status){
		mDepositStatus = status;
	}
	
	public String getDepositStatus()
	{
		return mDepositStatus;
	}

	public String getIndex()
	{
		return mIndex;
	}

	/**
	 * Overrides the base-class date with the lblDepDate value, so a call made through the base
	 * type returns the deposit date.
	 */
	@Override
	public String getDate()
	{
		return mDate;
	}

	public String getDepositAmount()
	{
		return mDepositAmount;
	}
	
	public String getType()
	{
		return mType;
	}
	
	public void setType(String mType)
	{
		this.mType = mType;
	}
}
