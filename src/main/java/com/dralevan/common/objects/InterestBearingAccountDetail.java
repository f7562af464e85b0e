/*
 * Builds an account detail that adds four interest figures to what AccountDetail already holds,
 * either from a server JSON object or from an Android Parcel. The JSON constructor lets the parent
 * read its own keys first and then copies four string values. NullCheckingJSONObject.getString
 * gives an empty string for a missing key, so absent figures become "" rather than null. The
 * parcel path mirrors writeToParcel: parent fields first, then the four strings in the same fixed
 * order.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class InterestBearingAccountDetail extends AccountDetail implements Parcelable{
	
	public String annualPercentageYield;
	public String priorYearInterest;
	public String yearToDateInterest;
	public String dailyInterestAccrued;

	/**
	 * The figures are stored as received text and are not parsed into numbers here, so formatting
	 * and arithmetic are left to whoever reads them.
	 */
	public InterestBearingAccountDetail(NullCheckingJSONObject json){
		super(json);
		setAnnualPercentageYield(json.getString("apy"));
		setPriorYearInterest(json.getString("interestPriorYear"));
		setYearToDateInterest(json.getString("interestYtd"));
		setDailyInterestAccrued(json.getString("dailyInterestAccrued"));
	}
	
	/**
	 * Must read the four strings in exactly the order writeToParcel writes them, after
	 * super(source) has consumed the parent's fields; reordering either side shifts every later
	 * value into the wrong field.
	 */
	public InterestBearingAccountDetail(Parcel source) {
		super(source);
		this.annualPercentageYield = source.readString();
		this.priorYearInterest = source.readString();
		this.yearToDateInterest = source.readString();
		this.dailyInterestAccrued = source.readString();
	}

	public String getAnnualPercentageYield() {
		return annualPercentageYield;
	}
	public void setAnnualPercentageYield(String annualPercentageYield) {
		this.annualPercentageYield = annualPercentageYield;
	}
	public String getPriorYearInterest() {
		return priorYearInterest;
	}
	public void setPriorYearInterest(String priorYearInterest) {
		this.priorYearInterest = priorYearInterest;
	}
	public String getYearToDateInterest() {
		return yearToDateInterest;
	}
	public void setYearToDateInterest(String yearToDateInterest) {
		this.yearToDateInterest = yearToDateInterest;
	}
	public String getDailyInterestAccrued() {
		return dailyInterestAccrued;
	}
	public void setDailyInterestAccrued(String dailyInterestAccrued) {
		this.dailyInterestAccrued = dailyInterestAccrued;
	}

	@Override 
	public int describeContents(){
		return 0;
	}
	@Override 
	public void writeToParcel(Parcel dest, int flags){
		// The parent's fields are written first so that the Parcel constructor's super(source)
		// call reads them back before the four interest strings.
		super.writeToParcel(dest, flags);
		dest.writeString(annualPercentageYield);
		dest.writeString(priorYearInterest);
		dest.writeString(yearToDateInterest);
		dest.writeString(dailyInterestAccrued);
	}
    /**
     * Android uses createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to allocate typed arrays of this class.
     */
    public static final Parcelable.Creator<InterestBearingAccountDetail> CREATOR
    					= new Parcelable.Creator<InterestBearingAccountDetail>() {
		@Override 
		public InterestBearingAccountDetail createFromParcel(Parcel in){
			return new InterestBearingAccountDetail(in);
		}
		@Override 
		public InterestBearingAccountDetail[] newArray(int size){
			return new InterestBearingAccountDetail[size];
		}
    };
}
