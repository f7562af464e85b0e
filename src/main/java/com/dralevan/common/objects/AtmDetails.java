/*
 * Holds one ATM or cash-back location as text fields plus nullable latitude and longitude. An
 * instance is built from a search-result JSON object, copied field by field from another instance,
 * or rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must use the same
 * field sequence, because Parcel data carries no field names, so a new field has to be inserted at
 * the same position in both. toString turns the "1" flags into readable type and feature labels.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class AtmDetails implements Parcelable{
	
	private String mJolKey = null;
	private String mAddress = null;
	private String mCity = null;
	/**
	 * Kept as the text the JSON supplied; nothing here parses or checks it as a number.
	 */
	private String mDistance = null;
	/**
	 * Boxed so that a missing or unparsable coordinate stays null instead of becoming 0.0, which
	 * is a real position.
	 */
	private Double mLatitude = null;
	private Double mLongitude = null;
	private String mName = null;
	private String mPhone = null;
	private String mState = null;
	private String mZip = null;
	/**
	 * toString reads mAtm, mCashbackAmount and the four code fields as flags that are set only
	 * when the text equals "1".
	 */
	private String mAtm = null;
	private String mAvailabilityCode = null;
	private String mAvailabilityCodeDesc = null;
	private String mLocationCode = null;
	private String mLocationCodeDesc = null;
	private String mBankOwned = null;
	private String mCashbackAmount = null;
	private String mInstitutionPopularName = null;
	private String mWheelchairAccessible = null;
	private String mPreferredCashback = null;
	/**
	 * -1 means setIndex was never called; the JSON constructor leaves it so, while the copy
	 * constructor and the Parcel carry it over.
	 */
	private int mIndex = -1;
	
	public String getJolKey() {
		return mJolKey;
	}

	public void setJolKey(String mJolKey) {
		this.mJolKey = mJolKey;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String mCity) {
		this.mCity = mCity;
	}

	public String getDistance() {
		return mDistance;
	}

	public void setDistance(String mDistance) {
		this.mDistance = mDistance;
	}

	public Double getLatitude() {
		return mLatitude;
	}

	public Double getLongitude() {
		return mLongitude;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getPhone() {
		return mPhone;
	}

	public void setPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public String getState() {
		return mState;
	}

	public void setState(String mState) {
		this.mState = mState;
	}

	public String getZip() {
		return mZip;
	}

	public void setZip(String mZip) {
		this.mZip = mZip;
	}

	public String getAtm() {
		return mAtm;
	}

	public void setAtm(String mAtm) {
		this.mAtm = mAtm;
	}

	public String getAvailabilityCode() {
		return mAvailabilityCode;
	}

	public void setAvailabilityCode(String mAvailabilityCode) {
		this.mAvailabilityCode = mAvailabilityCode;
	}

	public String getAvailabilityCodeDesc() {
		return mAvailabilityCodeDesc;
	}

	public void setAvailabilityCodeDesc(String mAvailabilityCodeDesc) {
		this.mAvailabilityCodeDesc = mAvailabilityCodeDesc;
	}

	public String getLocationCode() {
		return mLocationCode;
	}

	public void setLocationCode(String mLocationCode) {
		this.mLocationCode = mLocationCode;
	}

	public String getLocationCodeDesc() {
		return mLocationCodeDesc;
	}

	public void setLocationCodeDesc(String mLocationCodeDesc) {
		this.mLocationCodeDesc = mLocationCodeDesc;
	}

	public String getBankOwned() {
		return mBankOwned;
	}

	public void setBankOwned(String mBankOwned) {
		this.mBankOwned = mBankOwned;
	}

	public String getCashbackAmount() {
		return mCashbackAmount;
	}

	public void setCashbackAmount(String mCashbackAmount) {
		this.mCashbackAmount = mCashbackAmount;
	}

	public String getInstitutionPopularName() {
		return mInstitutionPopularName;
	}

	public void setInstitutionPopularName(String mInstitutionPopularName) {
		this.mInstitutionPopularName = mInstitutionPopularName;
	}

	public String getWheelchairAccessible() {
		return mWheelchairAccessible;
	}

	public void setWheelchairAccessible(String mWheelchairAccessible) {
		this.mWheelchairAccessible = mWheelchairAccessible;
	}

	public String getPreferredCashback() {
		return mPreferredCashback;
	}

	public void setPreferredCashback(String mPreferredCashback) {
		this.mPreferredCashback = mPreferredCashback;
	}

	public void setIndex(int index) {
		this.mIndex  = index;
	}
	
	public int getIndex(){
		return mIndex;
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them: mostly alphabetical by field
	 * name, with mIndex read as an int between mDistance and mInstitutionPopularName. Any mismatch
	 * shifts every later value into the wrong field.
	 */
	public AtmDetails(Parcel source) {
		
		mAddress = source.readString();
        mAtm = source.readString();
        mAvailabilityCode = source.readString();
        mAvailabilityCodeDesc = source.readString();
        mBankOwned = source.readString();
        mCashbackAmount = source.readString();
        mCity = source.readString();
        mDistance = source.readString();
        mIndex = source.readInt();
        mInstitutionPopularName = source.readString();
        mJolKey = source.readString();
        // readValue keeps coordinates that were null before parcelling as null.
        mLatitude = (Double) source.readValue(Double.class.getClassLoader());
        mLocationCode = source.readString();
        mLocationCodeDesc = source.readString();
        mLongitude = (Double) source.readValue(Double.class.getClassLoader());
        mName = source.readString();
        mPhone = source.readString();
        mPreferredCashback = source.readString();
        mState = source.readString();
        mWheelchairAccessible = source.readString();
        mZip = source.readString();
	}
	
	/**
	 * Required by the Android Parcelable contract so the framework can rebuild AtmDetails objects
	 * and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<AtmDetails> CREATOR = new Parcelable.Creator<AtmDetails>() {

        @Override
        public AtmDetails createFromParcel(Parcel source) {
            return new AtmDetails(source);
        }

        @Override
        public AtmDetails[] newArray(int size) {
            return new AtmDetails[size];
        }
    };
    
    /**
     * Copies every field, including mIndex. All fields are Strings, Doubles or an int, which are
     * immutable, so the copy shares no mutable state with the source. A null argument gives an
     * object with every field null and mIndex at -1.
     */
    public AtmDetails(AtmDetails atmDetails) {

    	if (atmDetails != null) {

    		this.mAddress = atmDetails.getAddress();
    		this.mAtm = atmDetails.getAtm();
    		this.mAvailabilityCode = atmDetails.getAvailabilityCode();
    		this.mAvailabilityCodeDesc = atmDetails.getAvailabilityCodeDesc();
    		this.mBankOwned = atmDetails.getBankOwned();
    		this.mCashbackAmount = atmDetails.getCashbackAmount();
    		this.mCity = atmDetails.getCity();
    		this.mDistance = atmDetails.getDistance();
    		this.mIndex = atmDetails.getIndex();
    		this.mInstitutionPopularName = atmDetails.getInstitutionPopularName();
    		this.mJolKey = atmDetails.getJolKey();
    		this.mLatitude = atmDetails.getLatitude();
    		this.mLocationCode = atmDetails.getLocationCode();
    		this.mLocationCodeDesc = atmDetails.getLocationCodeDesc();
    		this.mLongitude = atmDetails.getLongitude();
    		this.mName = atmDetails.getName();
    		this.mPhone = atmDetails.getPhone();
    		this.mPreferredCashback = atmDetails.getPreferredCashback();
    		this.mState = atmDetails.getState();
    		this.mWheelchairAccessible = atmDetails
    				.getWheelchairAccessible();
    		this.mZip = atmDetails.getZip();
    	}
    }
    
    /**
     * Maps the JSON keys, which use forms such as "jlo_KEY" and "availability_CODE", onto the
     * fields. A null object leaves every field at its default, and mIndex is never set here.
     */
    public AtmDetails(NullCheckingJSONObject jAtmDetails)  {
    	super();
    	
    	if (jAtmDetails != null) {
    		mJolKey = jAtmDetails.getString("jlo_KEY");
    		mAddress = jAtmDetails.getString("address");
    		mCity = jAtmDetails.getString("city");
    		mDistance = jAtmDetails.getString("distance");
    		String latitude = jAtmDetails
    				.getString("latitude");
    		String longitude = jAtmDetails
    				.getString("longitude");
    		// Latitude is parsed before longitude. If "latitude" is not a number, both coordinates
    		// stay null; a bad "longitude" leaves latitude set and longitude null. Either way the
    		// error is logged and the remaining fields are still filled.
    		try {
    			mLatitude = Double.parseDouble(latitude);
    			mLongitude = Double.parseDouble(longitude);
    		} catch (NumberFormatException e) {   			
    			Log.e("CommonLibrary", e.getMessage(), e);
    		}
    		mName = jAtmDetails.getString("name");
    		mPhone = jAtmDetails.getString("phone");
    		mState = jAtmDetails.getString("state");
    		mZip = jAtmDetails.getString("zip");
    		mAtm = jAtmDetails.getString("atm");
    		mAvailabilityCode = jAtmDetails
    				.getString("availability_CODE");
    		mAvailabilityCodeDesc = jAtmDetails
    				.getString("availability_CODE_DESC");
    		mLocationCode = jAtmDetails
    				.getString("location_CODE");
    		mLocationCodeDesc = jAtmDetails
    				.getString("location_CODE_DESC");
    		mBankOwned = jAtmDetails
    				.getString("bank_OWNED");
    		mCashbackAmount = jAtmDetails
    				.getString("cashback_AMOUNT");
    		mInstitutionPopularName = jAtmDetails
    				.getString("institution_POPULAR_NAME");
    		mWheelchairAccessible = jAtmDetails
    				.getString("wheelchair_ACCESSIBLE");
    		mPreferredCashback = jAtmDetails
    				.getString("preferred_CASHBACK");
    	}
    	
    }

	/**
	 * No file descriptors are written, so the contents flag is 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the same order the Parcel constructor reads; the flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mAddress);
        dest.writeString(mAtm);
        dest.writeString(mAvailabilityCode);
        dest.writeString(mAvailabilityCodeDesc);
        dest.writeString(mBankOwned);
        dest.writeString(mCashbackAmount);
        dest.writeString(mCity);
        dest.writeString(mDistance);
        dest.writeInt(mIndex);
        dest.writeString(mInstitutionPopularName);
        dest.writeString(mJolKey);
        // writeValue keeps a null mLatitude or mLongitude (for example after a failed parse in the
        // JSON constructor) as null.
        dest.writeValue(mLatitude);
        dest.writeString(mLocationCode);
        dest.writeString(mLocationCodeDesc);
        dest.writeValue(mLongitude);
        dest.writeString(mName);
        dest.writeString(mPhone);
        dest.writeString(mPreferredCashback);
        dest.writeString(mState);
        dest.writeString(mWheelchairAccessible);
        dest.writeString(mZip);
	}
	
	/**
	 * Builds comma-joined "key=value" pairs in the fixed order vendor, distance, address, phone,
	 * type, feature, city, state, zip. The vendor value comes from the name, and any null field
	 * prints as an empty value.
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		String vendor = "";

		if (this.getName() != null) {
			vendor = this.getName();
		}

		String distance = "";
		if (this.getDistance() != null) {
			distance = this.getDistance();
		}

		String address = "";
		if (this.getAddress() != null) {
			address = this.getAddress();
		}

		String city = "";
		if (this.getCity() != null) {
			city = this.getCity();
		}

		String state = "";
		if (this.getState() != null) {
			state = this.getState();
		}
		String zip = "";
		if (this.getZip() != null) {
			zip = this.getZip();
		}

		String phone = "";
		if (this.getPhone() != null) {
			phone = this.getPhone();
		}
		String type = "";

		// The ATM flag is checked first, so a location with both atm and cashback_AMOUNT equal to
		// "1" is labelled only as an ATM. If neither flag is set, type stays empty.
		if (this.getAtm() != null
				&& this.getAtm().equalsIgnoreCase("1")) {
			type = "ATM -Ally reimburses any fees";
		} else if (this.getCashbackAmount() != null
				&& this.getCashbackAmount().equalsIgnoreCase("1")) {
			type = "Cash Back with purchase";
		}
		// These four checks call equals on the constant, so a null availability, bank-owned,
		// location or wheelchair code simply adds no label. Every
		// matching flag adds its label, so "24 hour, Drive-up, " keeps its trailing separator when
		// the wheelchair flag is not set.
		String feature = "";
		if ("1".equals(this.getAvailabilityCode())) {
			feature = feature + "24 hour, ";
		}
		if ("1".equals(this.getBankOwned())) {
			feature = feature + "Credit union, ";
		}
		if ("1".equals(this.getLocationCode())) {
			feature = feature + "Drive-up, ";
		}
		if ("1".equals(this.getWheelchairAccessible())) {
			// Only this label has no trailing separator, so with all four flags set the feature
			// reads "24 hour, Credit union, Drive-up, Wheelchair".
			feature = feature + "Wheelchair";
		}

		stringBuilder.append("vendor=").append(vendor);
		stringBuilder.append(",distance=").append(distance);
		stringBuilder.append(",address=").append(address);
		stringBuilder.append(",phone=").append(phone);
		stringBuilder.append(",type=").append(type);
		stringBuilder.append(",feature=").append(feature);
		stringBuilder.append(",city=").append(city);
		stringBuilder.append(",state=").append(state);
		stringBuilder.append(",zip=").append(zip);

		return stringBuilder.toString();
	}

}
