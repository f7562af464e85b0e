/*
 * Holds a payee record as six strings and can be built from a NullCheckingJSONObject or passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because a parcel carries values by position, not by name.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class Payee implements Parcelable
{
	/**
	 * Android uses this creator to rebuild Payee objects and arrays from a parcel; without it,
	 * unparceling a Payee fails.
	 */
	public static final Parcelable.Creator<Payee> CREATOR = new Parcelable.Creator<Payee>()
	{
		public Payee createFromParcel(Parcel in) {
			return new Payee(in);
		}

		public Payee[] newArray(int size) {
			return new Payee[size];
		}
		
	};
	@Override
	public int describeContents() {
		// Zero because the object holds only strings and no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is account number, ID, name, nickname, status, limit; a new field must be
		// written here and read in the Parcel constructor at the same position.
		dest.writeString(payeeAccNum);
		dest.writeString(payeeId);
		dest.writeString(payeeName);
		dest.writeString(payeeNickName);
		dest.writeString(payeeStatus);
		dest.writeString(paymentLimit);
	}
	
	private String payeeAccNum;
	private String payeeId;
	private String payeeName;
	private String payeeNickName;
	private String payeeStatus;
	private String paymentLimit;
	public String getPayeeAccNum() {
		return payeeAccNum;
	}
	public void setPayeeAccNum(String payeeAccNum) {
		this.payeeAccNum = payeeAccNum;
	}
	public String getPayeeId() {
		return payeeId;
	}
	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}
	public String getPayeeName() {
		return payeeName;
	}
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getPayeeNickName() {
		return payeeNickName;
	}
	public void setPayeeNickName(String payeeNickName) {
		this.payeeNickName = payeeNickName;
	}
	public String getPayeeStatus() {
		return payeeStatus;
	}
	public void setPayeeStatus(String payeeStatus) {
		this.payeeStatus = payeeStatus;
	}
	public String getPaymentLimit() {
		return paymentLimit;
	}
	public void setPaymentLimit(String paymentLimit) {
		this.paymentLimit = paymentLimit;
	}
	public Payee()
	{
		
	}
	public Payee(NullCheckingJSONObject jsonObject)
	{
		this.setPayeeAccNum(jsonObject.getString("payeeAccNum"));
		this.setPayeeId(jsonObject.getString("payeeId"));
		this.setPayeeName(jsonObject.getString("payeeName"));
		this.setPayeeNickName(jsonObject.getString("payeeNickName"));
		this.setPayeeStatus(jsonObject.getString("payeeStatus"));
		this.setPaymentLimit(jsonObject.getString("paymentLimit"));

	}
	/**
	 * Reads in the same order the fields are written; swapping two reads would put each value in
	 * the wrong field without any error, since every field is a string.
	 */
	public Payee(Parcel in) {
		this.payeeAccNum = in.readString();
		this.payeeId = in.readString();
		this.payeeName = in.readString();
		this.payeeNickName = in.readString();
		this.payeeStatus = in.readString();
		this.paymentLimit = in.readString();
	}
	
	
}
