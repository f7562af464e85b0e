/*
 * Extends InterestBearingAccountDetail with seven string values: initial deposit, term
 * description, accrued interest, balance with interest, maturity date, days left for renewal and
 * yield. They are read either from JSON or from an Android Parcel. Both constructors call the
 * parent first, so the parent's data comes before these seven strings in a parcel. writeToParcel
 * must write the seven strings in exactly the order the Parcel constructor reads them, or every
 * later value shifts into the wrong field.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class CDAccountDetail extends InterestBearingAccountDetail implements Parcelable {

    private String initialDeposit;
    private String cdTermDescription;
    private String interestAccrued;
    private String balanceWithInterestAccrued;
    private String cdMaturityDate;
    private String daysLeftForRenewal;
    private String annualPercentggeYield;

    /**
     * Sets each value through its setter after the parent has read its own keys; the yield comes
     * from the "apy" key.
     */
    public CDAccountDetail(NullCheckingJSONObject json) {
        super(json);
        setInitialDeposit(json.getString("initialDepositPvtEncrypt"));
        setCdTermDescription(json.getString("cdTermDescription"));
        setInterestAccrued(json.getString("interestAccrued"));
        setBalanceWithInterestAccrued(json.getString("balanceWithInterestAccruedPvtEncrypt"));
        setCdMaturityDate(json.getString("cdMaturityDatePvtEncrypt"));
        setDaysLeftForRenewal(json.getString("daysLeftForRenewalPvtEncrypt"));
        setAnnualPercentggeYield(json.getString("apy"));

    }

    public String getAnnualPercentggeYield() {
        return annualPercentggeYield;
    }

    public void setAnnualPercentggeYield(String annualPercentggeYield) {
        this.annualPercentggeYield = annualPercentggeYield;
    }

    public String getInitialDeposit() {
        return initialDeposit;
    }

    public void setInitialDeposit(String initialDeposit) {
        this.initialDeposit = initialDeposit;
    }

    public String getCdTermDescription() {
        return cdTermDescription;
    }

    public void setCdTermDescription(String cdTermDescription) {
        this.cdTermDescription = cdTermDescription;
    }

    public String getInterestAccrued() {
        return interestAccrued;
    }

    public void setInterestAccrued(String interestAccrued) {
        this.interestAccrued = interestAccrued;
    }

    public String getBalanceWithInterestAccrued() {
        return balanceWithInterestAccrued;
    }

    public void setBalanceWithInterestAccrued(String balanceWithInterestAccrued) {
        this.balanceWithInterestAccrued = balanceWithInterestAccrued;
    }

    public String getCdMaturityDate() {
        return cdMaturityDate;
    }

    public void setCdMaturityDate(String cdMaturityDate) {
        this.cdMaturityDate = cdMaturityDate;
    }

    public String getDaysLeftForRenewal() {
        return daysLeftForRenewal;
    }

    public void setDaysLeftForRenewal(String daysLeftForRenewal) {
        this.daysLeftForRenewal = daysLeftForRenewal;
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<CDAccountDetail> CREATOR = new Parcelable.Creator<CDAccountDetail>() {
        public CDAccountDetail createFromParcel(Parcel source) {
            return new CDAccountDetail(source);
        }

        public CDAccountDetail[] newArray(int size) {
            return new CDAccountDetail[size];
        }
    };

    /**
     * super(source) reads the parent's fields first, then the seven strings are read directly into
     * fields in writeToParcel's order: deposit, term, interest, balance, maturity, days left,
     * yield.
     */
    public CDAccountDetail(Parcel source) {
        super(source);
        initialDeposit = source.readString();
        cdTermDescription = source.readString();
        interestAccrued = source.readString();
        balanceWithInterestAccrued = source.readString();
        cdMaturityDate = source.readString();
        daysLeftForRenewal = source.readString();
        annualPercentggeYield = source.readString();
    }

    /**
     * Writes the parent's data first so the reading side can pass the parcel to the parent
     * constructor before reading these seven strings.
     */
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeString(initialDeposit);
        dest.writeString(cdTermDescription);
        dest.writeString(interestAccrued);
        dest.writeString(balanceWithInterestAccrued);
        dest.writeString(cdMaturityDate);
        dest.writeString(daysLeftForRenewal);
        dest.writeString(annualPercentggeYield);
    }
}
