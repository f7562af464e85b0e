/*
 * Describes how interest is paid out: the option chosen, the posting frequency, and the account
 * the money goes to, given by id and number. It is filled by Gson, by the JSONObject constructor,
 * or from a Parcel. AccountTermDetails holds one of these for the current term and one for the
 * next. clone gives a separate copy that can be edited through the public setters.
 */
package app.account3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 *
 * Class used to store information about disbursement options
 */
public class DisbursementOptions implements Cloneable, Parcelable {

    @Expose
    @SerializedName("disbursementOption")
    private String disbursementOption;
    @Expose
    @SerializedName("postingFrequency")
    private String postingFrequency;
    @Expose
    @SerializedName("disbursementAccountId")
    private String disbursementAccountId;
    @Expose
    @SerializedName("disbursementAccountNumber")
    private String disbursementAccountNumber;

    /* Constructors */

    public DisbursementOptions() {}

    /**
     * A null object leaves all four fields null. A missing key becomes an empty string through
     * optString.
     */
    public DisbursementOptions(JSONObject jsonObject) {
        if(jsonObject != null) {
            setDisbursementOption(jsonObject.optString("disbursementOption"));
            setPostingFrequency(jsonObject.optString("postingFrequency"));
            setDisbursementAccountId(jsonObject.optString("disbursementAccountId"));
            setDisbursementAccountNumber(jsonObject.optString("disbursementAccountNumber"));
        }
    }

    /* Getters */

    public String getDisbursementAccountId() {
        return disbursementAccountId;
    }

    public String getDisbursementOption() {
        return disbursementOption;
    }

    public String getPostingFrequency() {
        return postingFrequency;
    }

    /* Setters */

    private void setDisbursementAccountNumber(String disbursementAccountNumber) {
        this.disbursementAccountNumber = disbursementAccountNumber;
    }

    public void setDisbursementAccountId(String disbursementAccountId) {
        this.disbursementAccountId = disbursementAccountId;
    }

    public void setDisbursementOption(String disbursementOption) {
        this.disbursementOption = disbursementOption;
    }

    public void setPostingFrequency(String postingFrequency) {
        this.postingFrequency = postingFrequency;
    }

    /* Override methods */

    @Override
    public DisbursementOptions clone() throws CloneNotSupportedException {
        return (DisbursementOptions) super.clone();
    }

    /* Implement Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private Parcel constructor reads these four strings back in this same order.
        dest.writeString(this.disbursementOption);
        dest.writeString(this.postingFrequency);
        dest.writeString(this.disbursementAccountId);
        dest.writeString(this.disbursementAccountNumber);
    }

    public static final Parcelable.Creator<DisbursementOptions> CREATOR = new Parcelable.Creator<DisbursementOptions>() {
        public DisbursementOptions createFromParcel(Parcel source) {
            return new DisbursementOptions(source);
        }

        public DisbursementOptions[] newArray(int size) {
            return new DisbursementOptions[size];
        }
    };

    private DisbursementOptions(Parcel in) {
        this.disbursementOption = in.readString();
        this.postingFrequency = in.readString();
        this.disbursementAccountId = in.readString();
        this.disbursementAccountNumber = in.readString();
    }

}
