/*
 * Carries four independent boolean flags, all false until set, each written and read through its
 * own setter and getter; a caller fills it in to say which of the transfer, payment, Rdc and pop
 * icons apply.
 */
package com.dralevan.MobileBanking.common;

public class IconInput
{
	private boolean mIsTransferIcon;
	private boolean mIsPaymentIcon;
	private boolean mIsRdcIcon;
	private boolean mIsPopIcon;

	public void setTransferIcon(boolean isTransferIcon)
	{
		mIsTransferIcon = isTransferIcon;
	}

	public void setRdcIcon(boolean isRdcIcon)
	{
		mIsRdcIcon = isRdcIcon;
	}

	public void setPaymentIcon(boolean isPaymentIcon)
	{
		mIsPaymentIcon = isPaymentIcon;
	}

	public void setPopIcon(boolean isPopIcon)
	{
		this.mIsPopIcon = isPopIcon;
	}

	public boolean isTransferIcon()
	{
		return mIsTransferIcon;
	}

	public boolean isRdcIcon()
	{
		return mIsRdcIcon;
	}

	public boolean isPaymentIcon()
	{
		return mIsPaymentIcon;
	}

	public boolean isPopIcon()
	{
		return mIsPopIcon;
	}
}
