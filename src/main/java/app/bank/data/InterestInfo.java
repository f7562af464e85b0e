/*
 * Extends the base account detail with six interest figures. They are filled either by Gson from
 * the annotated keys or by the package-private JSON constructor, which reads the same keys. The
 * values are nullable Doubles, and they are appended to the Parcel after whatever the base class
 * writes.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import accounts.model.AccountDetail;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

/**
 * Account detail with its interest figures.
 */
public class InterestInfo extends AccountDetail {

    @Expose
    @SerializedName("apy")
    private Double apy;
    @Expose
    @SerializedName("interestPriorYear")
    private Double interestPriorYear;
    @Expose
    @SerializedName("interestYtd")
    private Double interestYtd;
    @Expose
    @SerializedName("dailyInterestAccrued")
    private Double dailyInterestAccrued;
    @Expose
    @SerializedName("interestRate")
    private Double interestRate;
    @Expose
    @SerializedName("interestRatePvtEncrypt")
    private Double interestRatePvtEncrypt;

    /**
     * These private setters are called only by the JSON constructor, so other code can read the
     * values but cannot change them.
     */
    private void setApy(Double apy) {
        this.apy = apy;
    }

    private void setDailyInterestAccrued(Double dailyInterestAccrued) {
        this.dailyInterestAccrued = dailyInterestAccrued;
    }

    private void setInterestRate(Double interestRate) {
        this.interestRate = interestRate;
    }

    private void setInterestRatePvtEncrypt(Double interestRatePvtEncrypt) {
        this.interestRatePvtEncrypt = interestRatePvtEncrypt;
    }

    private void setInterestPriorYear(Double interestLastYear) {
        this.interestPriorYear = interestLastYear;
    }

    private void setInterestYtd(Double interestYtd) {
        this.interestYtd = interestYtd;
    }

    public Double getApy() {
        return apy;
    }

    public Double getDailyInterestAccrued() {
        return dailyInterestAccrued;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public Double getInterestRatePvtEncrypt() {
        return interestRatePvtEncrypt;
    }

    public Double getInterestPriorYear() {
        return interestPriorYear;
    }

    public Double getInterestYtd() {
        return interestYtd;
    }
    /**
     * Android uses this to rebuild an InterestInfo through the Parcel constructor, which first
     * lets the base class read its own part.
     */
    public static final Parcelable.Creator<InterestInfo> CREATOR = new Parcelable.Creator<InterestInfo>() {

        public InterestInfo createFromParcel(Parcel in) {
            return new InterestInfo(in);
        }

        public InterestInfo[] newArray(int size) {
            return new InterestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base class writes first, then the six interest values in a fixed order.
     * InterestInfo(Parcel) reads them back in the same order after super(source).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag with each value, so a null Double comes back as null.
        dest.writeValue(apy);
        dest.writeValue(interestPriorYear);
        dest.writeValue(interestYtd);
        dest.writeValue(dailyInterestAccrued);
        dest.writeValue(interestRate);
        dest.writeValue(interestRatePvtEncrypt);
    }

    /**
     * super(jsonObject) runs even for a null object; only the interest fields are guarded, and in
     * that case they stay null. Each value comes from optDouble under the same key as the field's
     * SerializedName.
     */
    InterestInfo(DefaultingJsonObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            setApy(jsonObject.optDouble("apy"));
            setInterestPriorYear(jsonObject.optDouble("interestPriorYear"));
            setInterestYtd(jsonObject.optDouble("interestYtd"));
            setDailyInterestAccrued(jsonObject.optDouble("dailyInterestAccrued"));
            setInterestRate(jsonObject.optDouble("interestRate"));
            setInterestRatePvtEncrypt(jsonObject.optDouble("interestRatePvtEncrypt"));
        }
    }

    /**
     * All six values share the Double type, so swapping two reads would silently move values
     * between fields without any error.
     */
    InterestInfo(Parcel source) {
        super(source);
        apy = (Double) source.readValue(Double.class.getClassLoader());
        interestPriorYear = (Double) source.readValue(Double.class.getClassLoader());
        interestYtd = (Double) source.readValue(Double.class.getClassLoader());
        dailyInterestAccrued = (Double) source.readValue(Double.class.getClassLoader());
        interestRate = (Double) source.readValue(Double.class.getClassLoader());
        interestRatePvtEncrypt = (Double) source.readValue(Double.class.getClassLoader());
    }

    /**
     * Leaves all six interest fields null.
     */
    InterestInfo() {

    }
}
