/*
 * Extends InterestInfo with checking data: a list of OtsAccount and a list of coverage amounts,
 * both parsed with Gson from JSON arrays, plus risk level, allowance and eligibility fields read
 * with opt accessors. A failure parsing either array is logged and leaves that list empty rather
 * than stopping construction. writeToParcel and the Parcel constructor share one field order after
 * the superclass state.
 */
package app.bank.data;

import accounts.model.AccountDetail;
import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.format.GsonFactory;
import app.account.support.Logger;

public class CheckingAccountDetail extends InterestInfo {

    /**
     * The initializer runs after the superclass constructor and before either constructor body, so
     * the list is empty when the key is missing or parsing throws, and readTypedList has a list to
     * fill.
     */
    @Expose
    @SerializedName("otsAccounts")
    private List<OtsAccount> otsAccounts = new ArrayList<OtsAccount>();

    @Expose
    @SerializedName("selveRenRiskLevel")
    private int selveRenRiskLevel;

    @Expose
    @SerializedName("allowanceEligibilityReasonCd")
    private int allowanceEligibilityReasonCd;

    @Expose
    @SerializedName("allowanceCurrentAmount")
    private String allowanceCurrentAmount;

    @Expose
    @SerializedName("takeActionDate")
    private String takeActionDate;

    /**
     * No initializer: the JSON path leaves it null when "coverageAmountOptions" is absent, while
     * the Parcel path always creates a list.
     */
    @Expose
    @SerializedName("coverageAmountOptions")
    private List<BigDecimal> coverageAmountOptions;

    @Expose
    @SerializedName("earlyDirectEligibilityIndicator")
    private boolean earlyDirectEligibilityIndicator;

    @Expose
    @SerializedName("allowanceCustomerIndicator")
    private boolean allowanceCustomerIndicator;

    public CheckingAccountDetail(DefaultingJsonObject json) {
        super(json);
        if (null != json) {
            if (json.has("otsAccounts")) {
                try {

                    // A value that is not an array fails this cast with ClassCastException, which
                    // the catch logs, keeping the empty list.
                    JSONArray otsAccountsArray = (JSONArray) json.get("otsAccounts");
                    java.lang.reflect.Type listType = new TypeToken<ArrayList<OtsAccount>>(){}.getType();

                    // The TypeToken carries the element type OtsAccount past erasure so Gson
                    // builds typed elements; the array is round-tripped through its string form.
                    this.otsAccounts = GsonFactory.create14().fromJson(otsAccountsArray.toString(), listType);
                } catch (Exception e) {
                    Logger.logException("CheckingAccountDetail", e.getMessage(), e);
                }
            }
            setSelveRenRiskLevel(json.optInt("selveRenRiskLevel"));
            setAllowanceEligibilityReasonCd(json.optInt("allowanceEligibilityReasonCd"));
            setAllowanceCurrentAmount(json.optString("allowanceCurrentAmount"));
            setTakeActionDate(json.optString("takeActionDate"));
            populateCoverageAmountOptions(json);
            setEarlyDirectEligibilityIndicator(json.optBoolean("earlyDirectEligibilityIndicator"));
            setAllowanceCustomerIndicator(json.optBoolean("allowanceCustomerIndicator"));
        }
    }

    /**
     * The finally block makes the list non-null after any failure, but only when the key exists.
     * Example: "coverageAmountOptions": "abc" fails the cast, is logged, and leaves an empty list.
     */
    private void populateCoverageAmountOptions(JSONObject json) {
        if (json.has("coverageAmountOptions")) {
            try {
                JSONArray coverageAmountOptionsArray = (JSONArray) json.get("coverageAmountOptions");
                java.lang.reflect.Type listType = new TypeToken<ArrayList<BigDecimal>>(){}.getType();
                // BigDecimal keeps each option's decimal digits exactly, so a value such as 100.50
                // never passes through a double.
                this.coverageAmountOptions  = GsonFactory.create14().fromJson(coverageAmountOptionsArray.toString(), listType);
            } catch (Exception e) {
                Logger.logException("CheckingAccountDetail", e.getMessage(), e);
            } finally {
                if (null == coverageAmountOptions) {
                    coverageAmountOptions = new ArrayList<BigDecimal>();
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Pairs with readTypedList and OtsAccount.CREATOR in the Parcel constructor.
        dest.writeTypedList(this.otsAccounts);
        dest.writeInt(this.selveRenRiskLevel);
        dest.writeInt(this.allowanceEligibilityReasonCd);
        dest.writeString(this.allowanceCurrentAmount);
        dest.writeString(this.takeActionDate);
        dest.writeList(this.coverageAmountOptions);
        dest.writeByte(this.earlyDirectEligibilityIndicator ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowanceCustomerIndicator ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order after super(in); reordering either side shifts every later
     * field.
     */
    public CheckingAccountDetail(Parcel in) {
        super(in);
        in.readTypedList(this.otsAccounts, OtsAccount.CREATOR);
        this.selveRenRiskLevel = in.readInt();
        this.allowanceEligibilityReasonCd = in.readInt();
        this.allowanceCurrentAmount = in.readString();
        this.takeActionDate = in.readString();
        // With no initializer the field is still null at this point, and readList fills an
        // existing list rather than creating one.
        if (null == this.coverageAmountOptions) {
            coverageAmountOptions = new ArrayList<BigDecimal>();
        }
        in.readList(this.coverageAmountOptions, BigDecimal.class.getClassLoader());
        this.earlyDirectEligibilityIndicator = in.readByte() != 0;
        this.allowanceCustomerIndicator = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds through the public Parcel constructor.
     */
    public static final Parcelable.Creator<CheckingAccountDetail> CREATOR = new Parcelable.Creator<CheckingAccountDetail>() {
        @Override
        public CheckingAccountDetail createFromParcel(Parcel source) {
            return new CheckingAccountDetail(source);
        }

        @Override
        public CheckingAccountDetail[] newArray(int size) {
            return new CheckingAccountDetail[size];
        }
    };

    /**
     * Returns the live list, so changes by the caller affect this object and what it later writes
     * to a parcel.
     */
    public List<OtsAccount> getOtsAccounts() {
        return otsAccounts;
    }

    public int getSelveRenRiskLevel() {
        return selveRenRiskLevel;
    }

    public String getAllowanceCurrentAmount() {
        return allowanceCurrentAmount;
    }

    public String getTakeActionDate() {
        return takeActionDate;
    }

    /**
     * May be null for objects built from JSON without the "coverageAmountOptions" key.
     */
    public List<BigDecimal> getCoverageAmountOptions() {
        return coverageAmountOptions;
    }

    public int getAllowanceEligibilityReasonCd() {
        return allowanceEligibilityReasonCd;
    }

    public void setAllowanceEligibilityReasonCd(int allowanceEligibilityReasonCd) {
        this.allowanceEligibilityReasonCd = allowanceEligibilityReasonCd;
    }

    public void setSelveRenRiskLevel(int selveRenRiskLevel) {
        this.selveRenRiskLevel = selveRenRiskLevel;
    }

    public void setAllowanceCurrentAmount(String allowanceCurrentAmount) {
        this.allowanceCurrentAmount = allowanceCurrentAmount;
    }

    public void setTakeActionDate(String takeActionDate) {
        this.takeActionDate = takeActionDate;
    }

    public boolean isAllowanceCustomerIndicator() {
        return allowanceCustomerIndicator;
    }

    public void setAllowanceCustomerIndicator(boolean allowanceCustomerIndicator) {
        this.allowanceCustomerIndicator = allowanceCustomerIndicator;
    }

    public boolean isEarlyDirectEligibilityIndicator() {
        return earlyDirectEligibilityIndicator;
    }

    public void setEarlyDirectEligibilityIndicator(boolean earlyDirectEligibilityIndicator) {
        this.earlyDirectEligibilityIndicator = earlyDirectEligibilityIndicator;
    }

}
