/*
 * Builds a checking account detail either from a JSON reply or from a Parcel, handing both to
 * InterestBearingAccountDetail and adding no fields of its own. Because writeToParcel only calls
 * the parent, the parent's write order and its Parcel constructor's read order must stay matched.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a checking (or money market checking) account detail: the interest-bearing details
 * alone.
 */
public class CheckingAccountDetail extends InterestBearingAccountDetail implements Parcelable
{

	public CheckingAccountDetail(NullCheckingJSONObject json)
	{
		super(json);
	}

	public CheckingAccountDetail(Parcel in) {
		super(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	/**
	 * Android looks up this static CREATOR to rebuild the object from a Parcel; createFromParcel
	 * goes through the parent's Parcel constructor.
	 */
	public static final Parcelable.Creator<CheckingAccountDetail> CREATOR = new Parcelable.Creator<CheckingAccountDetail>() {
		public CheckingAccountDetail createFromParcel(Parcel in) {
			return new CheckingAccountDetail(in);
		}

		public CheckingAccountDetail[] newArray(int size) {
			return new CheckingAccountDetail[size];
		}
	};
}
