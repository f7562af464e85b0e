package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a savings account detail.
 * 
 * 
 */
public class SavingsAccountDetail extends InterestBearingAccountDetail implements Parcelable
{

	/**
	 * Stored as the raw string from limitedTransactionsRemaining, not as a number.
	 */
	private String transactionsRemaining;

	public SavingsAccountDetail(NullCheckingJSONObject json)
	{
		super(json);
		this.setTransactionsRemaining(json.getString("limitedTransactionsRemaining"));
	}

	
	/**
	 * Create a savings account detail from a parceled input source.
	 * 
	 * @param in
	 *            The input source.
	 */
	public SavingsAccountDetail(Parcel in) {
		// Must read in the same order writeToParcel writes: the superclass fields first, then
		// transactionsRemaining.
		super(in);
		transactionsRemaining = in.readString();
	}

	/**
	 * @return the transactionsRemaining
	 */
	public String getTransactionsRemaining()
	{
		return transactionsRemaining;
	}

	/**
	 * @param transactionsRemaining
	 *            the transactionsRemaining to set
	 */
	public void setTransactionsRemaining(String transactionsRemaining)
	{
		this.transactionsRemaining = transactionsRemaining;
	}

	/**
	 * Describe the kinds of special objects contained in this Parcelable's
	 * marshaled representation. Always return 0.
	 * 
	 * @return 0
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel this object into an output source.
	 * 
	 * @param dest
	 *            The parcel to marshal the object into.
	 * @param flags
	 *            Any additional flags defining how the object should be
	 *            marshalled.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass fields are written first, and the parcel constructor reads them back in
		// that same order; any field added later has to be appended in both places.
		super.writeToParcel(dest, flags);
		dest.writeString(transactionsRemaining);
	}

	/**
	 * Static field used to regenerate object, individually or as arrays. This
	 * field is needed in order for objects of this class to be created from a
	 * parcel. Doing so will invoke the single-argument constructor for
	 * SavingsAccountDetail.
	 */
	public static final Parcelable.Creator<SavingsAccountDetail> CREATOR = new Parcelable.Creator<SavingsAccountDetail>() {
		public SavingsAccountDetail createFromParcel(Parcel in) {
			return new SavingsAccountDetail(in);
		}

		public SavingsAccountDetail[] newArray(int size) {
			return new SavingsAccountDetail[size];
		}
	};
}
