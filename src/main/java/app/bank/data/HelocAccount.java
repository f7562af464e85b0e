/*
 * Extends InterestInfo with four balance values: credit limit, balance, available balance and
 * current balance. The JSON constructor reads each with getString and stores it already formatted
 * by CurrencyFormatter.formatStringDollars, so getters and the parcel carry display strings.
 * writeToParcel and the Parcel constructor handle the superclass state first, then these four
 * strings in one shared order.
 */
package app.bank.data;

import accounts.model.AccountDetail;
import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util3.CurrencyFormatter;

public class HelocAccount extends InterestInfo {

    @Expose
    @SerializedName("helocCreditLimitPvtEncrypt")
    private String helocCreditLimitPvtEncrypt;

    @Expose
    @SerializedName("helocBalancePvtEncrypt")
    private String helocBalancePvtEncrypt;

    @Expose
    @SerializedName("helocAvailableBalancePvtEncrypt")
    private String helocAvailableBalancePvtEncrypt;

    @Expose
    @SerializedName("currentBalancePvtEncrypt")
    private String currentBalancePvtEncrypt;

    /**
     * super(json) always runs; when json is null the four fields stay null.
     */
    public HelocAccount(DefaultingJsonObject json) {
        super(json);
        if (null != json) {
            // Each value goes through the dollar formatter before storage, so despite the field
            // names what is kept is the formatted string.
            setHelocCreditLimit(CurrencyFormatter
                    .formatStringDollars(json
                            .getString("helocCreditLimitPvtEncrypt")));
            setHelocBalance(CurrencyFormatter
                    .formatStringDollars(json
                            .getString("helocBalancePvtEncrypt")));
            setHelocAvailableBalance(CurrencyFormatter
                    .formatStringDollars(json
                            .getString("helocAvailableBalancePvtEncrypt")));
            setCurrentBalance2(CurrencyFormatter
                    .formatStringDollars(json.getString("currentBalancePvtEncrypt")));
        }
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them, after the superclass part.
     */
    public HelocAccount(Parcel in) {
        super(in);
        this.helocCreditLimitPvtEncrypt = in.readString();
        this.helocBalancePvtEncrypt = in.readString();
        this.helocAvailableBalancePvtEncrypt = in.readString();
        this.currentBalancePvtEncrypt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor field for field, or later values are read into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.helocCreditLimitPvtEncrypt);
        dest.writeString(this.helocBalancePvtEncrypt);
        dest.writeString(this.helocAvailableBalancePvtEncrypt);
        dest.writeString(this.currentBalancePvtEncrypt);
    }

    //Parcelable CREATOR
    public static final Parcelable.Creator<HelocAccount> CREATOR = new Parcelable.Creator<HelocAccount>() {

        // Rebuilds through the public Parcel constructor.
        @Override
        public HelocAccount createFromParcel(Parcel source) {
            return new HelocAccount(source);
        }

        @Override
        public HelocAccount[] newArray(int size) {
            return new HelocAccount[size];
        }
    };

    public String getHelocCreditLimit() {
        return helocCreditLimitPvtEncrypt;
    }

    private void setHelocCreditLimit(String helocCreditLimitPvtEncrypt) {
        this.helocCreditLimitPvtEncrypt = helocCreditLimitPvtEncrypt;
    }

    public String getHelocBalance() {
        return helocBalancePvtEncrypt;
    }

    private void setHelocBalance(String helocBalancePvtEncrypt) {
        this.helocBalancePvtEncrypt = helocBalancePvtEncrypt;
    }

    public String getHelocAvailableBalance() {
        return helocAvailableBalancePvtEncrypt;
    }

    private void setHelocAvailableBalance(String helocAvailableBalancePvtEncrypt) {
        this.helocAvailableBalancePvtEncrypt = helocAvailableBalancePvtEncrypt;
    }

    /**
     * Returns the formatted "currentBalancePvtEncrypt" value; the accessor name differs from the
     * key.
     */
    public String getCurrentBalance2() {
        return currentBalancePvtEncrypt;
    }

    private void setCurrentBalance2(String currentBalancePvtEncrypt) {
        this.currentBalancePvtEncrypt = currentBalancePvtEncrypt;
    }

}
