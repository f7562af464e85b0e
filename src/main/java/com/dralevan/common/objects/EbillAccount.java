/*
 * Extends Account with three e-bill fields. It fills them either from a server JSON response or
 * from an Android Parcel, and writes them back to a Parcel in the same order the Parcel
 * constructor reads them. The parent's fields come first in both directions, so Account's own
 * parcel layout has to stay in step with this one.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class EbillAccount.
 * 
 */
public class EbillAccount extends Account implements Parcelable
{
	private String status;
	private String vendorStatus;
	/**
	 * Never read from JSON: the JSON constructor forces false, while the no-argument constructor
	 * leaves it null.
	 */
	private Boolean externalAccount;

	public EbillAccount()
	{
	}

	public EbillAccount(NullCheckingJSONObject responseJSON, AccountDetail accountDetail)
	{
		super(responseJSON, accountDetail);
		this.status = responseJSON.getString("accountStatus");
		this.vendorStatus = responseJSON.getString("vendorAccountStatus");
		this.externalAccount = false;
	}
	
	public String getStatus()
	{
		return status;
	}

	public void setStatus (String status)
	{
		this.status = status;
	}
	
	public String getVendorStatus()
	{
		return vendorStatus;
	}

	public void setVendorStatus (String vendorStatus)
	{
		this.vendorStatus = vendorStatus;
	}
	
	public Boolean getExternalAccount()
	{
		return externalAccount;
	}

	public void setExternalAccount (Boolean externalAccount)
	{
		this.externalAccount = externalAccount;
	}
	
	public EbillAccount(Parcel parcel)
	{
		super(parcel);
		status = parcel.readString();
		vendorStatus = parcel.readString();
		// Read as an int because writeToParcel stores 1 or 0, so a null written as 0 comes back as
		// false.
		externalAccount = parcel.readInt() == 1 ? true : false;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		dest.writeString(status);
		dest.writeString(vendorStatus);
		dest.writeInt(Boolean.TRUE.equals(externalAccount) ? 1 : 0);
	}

	public static final Parcelable.Creator<EbillAccount> CREATOR = new Parcelable.Creator<EbillAccount>()
	{
		@Override
		public EbillAccount[] newArray(int size)
		{
			return new EbillAccount[size];
		}

		@Override
		public EbillAccount createFromParcel(Parcel parcel)
		{
			return new EbillAccount(parcel);
		}
	};
}
