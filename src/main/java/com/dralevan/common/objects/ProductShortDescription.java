/*
 * Plain holder for the short description of a product: six values set and read through paired
 * accessors, with no constructor logic and no link between the fields.
 */
package com.dralevan.common.objects;

public class ProductShortDescription
{

	private String mAccountAPYField;
	private String mAccountAPYMaxField;
	private String mAccountBalanceDescriptionField;
	/**
	 * The only numeric field. Because it is an int, it starts at 0 rather than null, so an unset
	 * term cannot be told apart from a term of 0.
	 */
	private int mAccountTermField;
	private String mAccountTypeLabel;
	private String mEffectiveDate;

	/**
	 * Accessor names drop the m prefix of the fields; for example, getEffectiveDate returns
	 * mEffectiveDate. The string fields stay null until set.
	 */
	public String getEffectiveDate()
	{
		return mEffectiveDate;
	}

	public void setEffectiveDate(String mEffectiveDate)
	{
		this.mEffectiveDate = mEffectiveDate;
	}

	public String getAccountTypeLabel()
	{
		return mAccountTypeLabel;
	}

	public void setAccountTypeLabel(String mAccountTypeLabel)
	{
		this.mAccountTypeLabel = mAccountTypeLabel;
	}

	public String getAccountAPYField()
	{
		return mAccountAPYField;
	}

	public void setAccountAPYField(String mAccountAPYField)
	{
		this.mAccountAPYField = mAccountAPYField;
	}
	
	public int getAccountTermField()
	{
		return mAccountTermField;
	}

	public void setAccountTermField(int mAccountTermField)
	{
		this.mAccountTermField = mAccountTermField;
	}

	public String getAccountBalanceDescriptionField()
	{
		return mAccountBalanceDescriptionField;
	}

	public void setAccountBalanceDescriptionField(String mAccountBalanceDescriptionField)
	{
		this.mAccountBalanceDescriptionField = mAccountBalanceDescriptionField;
	}

	public String getAccountAPYMaxField()
	{
		return mAccountAPYMaxField;
	}

	public void setAccountAPYMaxField(String mAccountAPYMaxField)
	{
		this.mAccountAPYMaxField = mAccountAPYMaxField;
	}
}
