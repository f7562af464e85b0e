/*
 * Adds three heloc values (credit limit, balance and available balance) to AccountDetail. They are
 * read from JSON keys with the PvtEncrypt suffix or restored from a Parcel. The Parcel constructor
 * and writeToParcel keep one order: the parent's data first, then limit, balance, available
 * balance.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class CMGAccountDetail extends AccountDetail implements Parcelable {

    private String helocCreditLimit;
    private String helocBalance;
    private String helocAvailableBalance;

    public CMGAccountDetail(NullCheckingJSONObject json) {
        super(json);
        setHelocCreditLimit(json.getString("helocCreditLimitPvtEncrypt"));
        setHelocBalance(json.getString("helocBalancePvtEncrypt"));
        setHelocAvailableBalance(json.getString("helocAvailableBalancePvtEncrypt"));
    }

    /**
     * Reads in the order writeToParcel writes; changing one order without the other would mix up
     * the three values.
     */
    public CMGAccountDetail(Parcel source) {
        super(source);
        helocCreditLimit = source.readString();
        helocBalance = source.readString();
        helocAvailableBalance = source.readString();
    }

    public String getHelocCreditLimit() {
        return helocCreditLimit;
    }

    public void setHelocCreditLimit(String helocCreditLimit) {
        this.helocCreditLimit = helocCreditLimit;
    }

    public String getHelocBalance() {
        return helocBalance;
    }

    public void setHelocBalance(String helocBalance) {
        this.helocBalance = helocBalance;
    }

    public String getHelocAvailableBalance() {
        return helocAvailableBalance;
    }

    public void setHelocAvailableBalance(String helocAvailableBalance) {
        this.helocAvailableBalance = helocAvailableBalance;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Android uses this to recreate instances; it delegates to the Parcel constructor.
     */
    public static final Creator<CMGAccountDetail> CREATOR = new Parcelable.Creator<CMGAccountDetail>() {
        public CMGAccountDetail createFromParcel(Parcel source) {
            return new CMGAccountDetail(source);
        }
        
        public CMGAccountDetail[] newArray(int size) {
            return new CMGAccountDetail[size];
        }
    };
    
    /**
     * Calls the parent first so the parent part of the parcel lines up with what super(source)
     * reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(helocCreditLimit);
        dest.writeString(helocBalance);
        dest.writeString(helocAvailableBalance);
    }
}
