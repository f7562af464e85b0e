/*
 * Holds the address and the filter values that a location search was run with, as carried in the
 * response's "addressRequestVO" object. It is filled either from that JSON object, whose keys use
 * camel case unlike the location entries, or copied from another instance. There is no no-argument
 * constructor, and all values stay as text, including the count.
 */
package com.dralevan.common.objects;

public class AtmSearchedAddress {
	private String mAddress = null;
	private String mCount = null;
	private String mAvailabilityCode = null;
	private String mLocationCode = null;
	private String mWheelchairAccess = null;
	private String mBankOwned = null;

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public String getCount() {
		return mCount;
	}

	public void setCount(String mCount) {
		this.mCount = mCount;
	}

	public String getAvailabilityCode() {
		return mAvailabilityCode;
	}

	public void setAvailabilityCode(String mAvailabilityCode) {
		this.mAvailabilityCode = mAvailabilityCode;
	}

	public String getLocationCode() {
		return mLocationCode;
	}

	public void setLocationCode(String mLocationCode) {
		this.mLocationCode = mLocationCode;
	}

	public String getWheelchairAccess() {
		return mWheelchairAccess;
	}

	public void setWheelchairAccess(String mWheelchairAccess) {
		this.mWheelchairAccess = mWheelchairAccess;
	}

	public String getBankOwned() {
		return mBankOwned;
	}

	public void setBankOwned(String mBankOwned) {
		this.mBankOwned = mBankOwned;
	}

	/**
	 * Copies all six fields; they are immutable Strings, so the copy is independent of the source.
	 * A null argument leaves every field null.
	 */
	public AtmSearchedAddress(AtmSearchedAddress atmSearchedAddress) {

		if (atmSearchedAddress != null) {

			this.mAddress = atmSearchedAddress.getAddress();
			this.mAvailabilityCode = atmSearchedAddress.getAvailabilityCode();
			this.mBankOwned = atmSearchedAddress.getBankOwned();
			this.mCount = atmSearchedAddress.getCount();
			this.mLocationCode = atmSearchedAddress.getLocationCode();
			this.mWheelchairAccess = atmSearchedAddress.getWheelchairAccess();

		}
	}

	/**
	 * A null object leaves every field null. Each key maps to exactly one field, with no fallback
	 * keys.
	 */
	public AtmSearchedAddress(NullCheckingJSONObject jAtmSearchedAddress)  {
		super();
		if (jAtmSearchedAddress != null) {
			mAddress = jAtmSearchedAddress
					.getString("address");
			mCount = jAtmSearchedAddress
					.getString("count");
			mAvailabilityCode = jAtmSearchedAddress
					.getString("availabilityCode");
			mLocationCode = jAtmSearchedAddress
					.getString("locationCode");
			mWheelchairAccess = jAtmSearchedAddress
					.getString("wheelchairAccess");
			mBankOwned = jAtmSearchedAddress
					.getString("bankOwned");
		}
	}
}
