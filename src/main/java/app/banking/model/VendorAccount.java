/*
 * Extends Account2 with a default-account flag and a vendor account status, both read from JSON
 * and carried by Gson annotations and parcelling.
 */
package app.banking.model;

import android.os.Parcel;

import account4.Account2;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorAccount extends Account2 {
	/**
	 * Gson maps this field to the key defaultAccount.
	 */
	@Expose @SerializedName("defaultAccount")
	private boolean defaultAccount;
	
	public boolean isDefaultAccount() {
		return defaultAccount;
	}
	
	private void setDefaultAccount(boolean defaultAccount) {
		this.defaultAccount = defaultAccount;
	}
	
	@Expose @SerializedName("vendorAccountStatus")
	private String vendorAccountStatus;
	
	private void setVendorAccountStatus(String status) {
		this.vendorAccountStatus = status;
	}
	
	public String getVendorAccountStatus() {
		return this.vendorAccountStatus;
	}
	
	/** The value a payment from this account is sent under: its CFI id. */
	public String getValue() {
		return getCfiid();
	}

	public boolean isSuspended() {
		// Null-safe and case-insensitive: "SUSPENDED" counts, and a null status does not.
		return (getVendorAccountStatus() !=null) &&  getVendorAccountStatus().equalsIgnoreCase("Suspended");
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// These come after Account2's own fields: the flag as one byte, 1 or 0, then the status
		// string. A reader must consume them in that order.
		dest.writeByte((byte) (isDefaultAccount() ? 1 : 0));
		dest.writeString(getVendorAccountStatus());
	}



	public VendorAccount() {
	}

	public VendorAccount(DefaultingJsonObject json) {
		super(json);
		setVendorAccountStatus(json.getString("vendorAccountStatus"));
		setSpeed(json.getString("speed"));
		if(json.getString("defaultAccount")!=null){
			// Only "Y", in any case, sets true. A null value leaves the field false, and any other
			// text sets it false.
			setDefaultAccount(json.getString("defaultAccount").equalsIgnoreCase("Y"));
		}
	}
	
}
