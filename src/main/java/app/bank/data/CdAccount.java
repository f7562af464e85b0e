/*
 * Holds an account's maturity, grace period, renewal, rate-increase and early-withdrawal data on
 * top of the InterestInfo state it extends. Instances come from a DefaultingJsonObject, from a
 * Parcel, or empty from the no-argument constructor. The JSON constructor reads each key with an
 * opt accessor, formats the initial deposit and accrued interest as dollar strings, and builds
 * AccountTermDetails only when "cdInstructionDetails" exists. writeToParcel and the Parcel
 * constructor handle the superclass state first, then this class's fields in one shared order, and
 * getBalance returns the balance including accrued interest.
 */
package app.bank.data;

import accounts.model.AccountDetail;
import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account3.AccountTermDetails;
import app.util3.CurrencyFormatter;

public class CdAccount extends InterestInfo {

    /**
     * Despite the key name, the JSON constructor stores the formatted dollar string here, not the
     * raw value.
     */
    @Expose
    @SerializedName("initialDepositPvtEncrypt")
    private String initialDepositPvtEncrypt;

    @Expose
    @SerializedName("cdTermDescription")
    private String cdTermDescription;

    @Expose
    @SerializedName("interestAccrued")
    private String interestAccrued;

    /**
     * Read with optDouble and returned by getBalance, which replaces the inherited balance for
     * this account type.
     */
    @Expose
    @SerializedName("balanceWithInterestAccruedPvtEncrypt")
    private double balanceWithInterestAccruedPvtEncrypt;

    @Expose
    @SerializedName("cdMaturityDatePvtEncrypt")
    private String cdMaturityDatePvtEncrypt;

    @Expose
    @SerializedName("productDescription")
    private String productDescription;

    @Expose
    @SerializedName("productTermDescription")
    private String productTermDescription;

    @Expose
    @SerializedName("inGracePeriod")
    private boolean inGracePeriod;

    @Expose
    @SerializedName("gracePeriodDuration")
    private int gracePeriodDuration;

    @Expose
    @SerializedName("lastCdMaturityDate")
    private String lastCdMaturityDate;

    /**
     * Boxed so the value can be null: the no-argument constructor leaves it null and the parcel
     * keeps null through writeValue and readValue, while the JSON path always stores a number
     * because optDouble returns a primitive.
     */
    @Expose
    @SerializedName("balanceAtMaturity")
    private Double balanceAtMaturity;

    @Expose
    @SerializedName("manageCdAllowed")
    private boolean manageCdAllowed;

    @Expose
    @SerializedName("specialInstruction")
    private boolean specialInstruction;

    @Expose
    @SerializedName("manageCdBlocked")
    private boolean manageCdBlocked;

    @Expose
    @SerializedName("cdMgmtBlocked")
    private boolean cdMgmtBlocked;

    @Expose
    @SerializedName("cdMgmtBlockedReason")
    private String cdMgmtBlockedReason;

    @Expose
    @SerializedName("productTerm")
    private String productTerm;

    @Expose
    @SerializedName("productId")
    private String productId;

    @Expose
    @SerializedName("earlyWithdrawalAllowed")
    private boolean earlyWithdrawalAllowed;

    @Expose
    @SerializedName("earlyWithdrawalPenalty")
    private double earlyWithdrawalPenalty;

    @Expose
    @SerializedName("firstDepositDate")
    private String firstDepositDate;

    @Expose
    @SerializedName("currentRedemptionAmt")
    private String currentRedemptionAmt;

    @Expose
    @SerializedName("totalProjectedInterest")
    private String totalProjectedInterest;

    @Expose
    @SerializedName("ryrAvailableIndicator")
    private String ryrAvailableIndicator;

    @Expose
    @SerializedName("ryrIncreasesUsed")
    private String ryrIncreasesUsed;

    @Expose
    @SerializedName("lastRenewalDate")
    private String lastRenewalDate;

    @Expose
    @SerializedName("totalAllowedRateIncreases")
    private String totalAllowedRateIncreases;

    @Expose
    @SerializedName("cdInstructionDetails")
    private AccountTermDetails cdInstructionDetails;

    public CdAccount() {}

    /**
     * super(json) runs first with the same object; when json is null this class's fields keep
     * their defaults.
     */
    public CdAccount(DefaultingJsonObject json) {
        super(json);
        if (null != json) {
            // Only the initial deposit and interest accrued go through the dollar formatter; other
            // amounts, such as currentRedemptionAmt and totalProjectedInterest, keep the strings
            // exactly as the JSON holds them.
            setInitialDepositPvtEncrypt(CurrencyFormatter.formatStringDollars(json.optString("initialDepositPvtEncrypt")));
            setCdTermDescription(json.optString("cdTermDescription"));
            setInterestAccrued(CurrencyFormatter.formatStringDollars(json.optString("interestAccrued")));
            setBalanceWithInterestAccrued(json.optDouble("balanceWithInterestAccruedPvtEncrypt"));
            // The maturity date is stored as read, with no date conversion.
            setCdMaturityDate(json.optString("cdMaturityDatePvtEncrypt"));
            setProductDescription(json.optString("productDescription"));
            setInGracePeriod(json.optBoolean("inGracePeriod"));
            setGracePeriodDuration(json.optInt("gracePeriodDuration"));
            setLastCdMaturityDate(json.optString("lastCdMaturityDate"));
            // optDouble yields a primitive double that is boxed here, so this path never leaves
            // balanceAtMaturity null.
            setBalanceAtMaturity(json.optDouble("balanceAtMaturity"));
            setManageCdAllowed(json.optBoolean("manageCdAllowed"));
            setSpecialInstruction(json.optBoolean("specialInstruction"));
            setManageCdBlocked(json.optBoolean("manageCdBlocked"));
            setCdMgmtBlocked(json.optBoolean("cdMgmtBlocked"));
            setCdMgmtBlockedReason(json.optString("cdMgmtBlockedReason"));
            setProductTerm(json.optString("productTerm"));
            setProductTermDescription(json.optString("productTermDescription"));
            setProductId(json.optString("productId"));
            setEarlyWithdrawalAllowed(json.optBoolean("earlyWithdrawalAllowed"));
            setEarlyWithdrawalPenalty(json.optDouble("earlyWithdrawalPenalty"));
            setFirstDepositDate(json.optString("firstDepositDate"));
            setCurrentRedemptionAmt(json.optString("currentRedemptionAmt"));
            setTotalProjectedInterest(json.optString("totalProjectedInterest"));
            setRyrAvailableIndicator(json.optString("ryrAvailableIndicator"));
            setRyrIncreasesUsed(json.optString("ryrIncreasesUsed"));
            setLastRenewalDate(json.optString("lastRenewalDate"));
            setTotalAllowedRateIncreases(json.optString("totalAllowedRateIncreases"));

            // Without the key, cdInstructionDetails stays null; with a key whose value is not a
            // JSON object, optJSONObject gives null and that null is passed to the
            // AccountTermDetails constructor.
            if (json.has("cdInstructionDetails")) {
                setCdInstructionDetails(new AccountTermDetails(json.optJSONObject("cdInstructionDetails")));
            }
        }
    }

    /**
     * Fields are read after super(in) in the order writeToParcel wrote them; firstDepositDate is
     * read last, after cdInstructionDetails, because it is written last, not where it is declared.
     */
    public CdAccount(Parcel in) {
        super(in);
        this.initialDepositPvtEncrypt = in.readString();
        this.cdTermDescription = in.readString();
        this.interestAccrued = in.readString();
        this.balanceWithInterestAccruedPvtEncrypt = in.readDouble();
        this.cdMaturityDatePvtEncrypt = in.readString();
        this.productDescription = in.readString();
        this.productTermDescription = in.readString();
        // Booleans arrive as single bytes; any non-zero byte means true.
        this.inGracePeriod = in.readByte() != 0;
        this.gracePeriodDuration = in.readInt();
        this.lastCdMaturityDate = in.readString();
        // readValue returns the boxed Double or null, matching writeValue on the write side.
        this.balanceAtMaturity = (Double) in.readValue(Double.class.getClassLoader());
        this.manageCdAllowed = in.readByte() != 0;
        this.specialInstruction = in.readByte() != 0;
        this.manageCdBlocked = in.readByte() != 0;
        this.cdMgmtBlocked = in.readByte() != 0;
        this.cdMgmtBlockedReason = in.readString();
        this.productTerm = in.readString();
        this.productId = in.readString();
        this.earlyWithdrawalAllowed = in.readByte() != 0;
        this.earlyWithdrawalPenalty = in.readDouble();
        this.currentRedemptionAmt = in.readString();
        this.totalProjectedInterest = in.readString();
        this.ryrAvailableIndicator = in.readString();
        this.ryrIncreasesUsed = in.readString();
        this.lastRenewalDate = in.readString();
        this.totalAllowedRateIncreases = in.readString();
        // Uses AccountTermDetails' class loader to rebuild the nested Parcelable, or gives null if
        // none was written.
        this.cdInstructionDetails = in.readParcelable(AccountTermDetails.class.getClassLoader());
        this.firstDepositDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * super.writeToParcel must come first because the Parcel constructor calls super(in) before
     * reading these fields; any field added here must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.initialDepositPvtEncrypt);
        dest.writeString(this.cdTermDescription);
        dest.writeString(this.interestAccrued);
        dest.writeDouble(this.balanceWithInterestAccruedPvtEncrypt);
        dest.writeString(this.cdMaturityDatePvtEncrypt);
        dest.writeString(this.productDescription);
        dest.writeString(this.productTermDescription);
        // Each boolean is packed into one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.inGracePeriod ? 1 : 0));
        dest.writeInt(this.gracePeriodDuration);
        dest.writeString(this.lastCdMaturityDate);
        // writeValue rather than writeDouble so a null balanceAtMaturity survives the round trip
        // instead of failing on unboxing.
        dest.writeValue(this.balanceAtMaturity);
        dest.writeByte((byte) (this.manageCdAllowed ? 1 : 0));
        dest.writeByte((byte) (this.specialInstruction ? 1 : 0));
        dest.writeByte((byte) (this.manageCdBlocked ? 1 : 0));
        dest.writeByte((byte) (this.cdMgmtBlocked ? 1 : 0));
        dest.writeString(this.cdMgmtBlockedReason);
        dest.writeString(this.productTerm);
        dest.writeString(this.productId);
        dest.writeByte((byte) (this.earlyWithdrawalAllowed ? 1 : 0));
        dest.writeDouble(this.earlyWithdrawalPenalty);
        dest.writeString(this.currentRedemptionAmt);
        dest.writeString(this.totalProjectedInterest);
        dest.writeString(this.ryrAvailableIndicator);
        dest.writeString(this.ryrIncreasesUsed);
        dest.writeString(this.lastRenewalDate);
        dest.writeString(this.totalAllowedRateIncreases);
        // A null cdInstructionDetails is written as null and read back as null.
        dest.writeParcelable(this.cdInstructionDetails, flags);
        dest.writeString(this.firstDepositDate);
    }

    //Parcelable CREATOR
    public static final Parcelable.Creator<CdAccount> CREATOR = new Parcelable.Creator<CdAccount>() {

        // Rebuilds through the public Parcel constructor, which reads the superclass part first.
        @Override
        public CdAccount createFromParcel(Parcel source) {
            return new CdAccount(source);
        }

        @Override
        public CdAccount[] newArray(int size) {
            return new CdAccount[size];
        }
    };

    /**
     * Private setters like this one are called only from the JSON constructor; public setters such
     * as setCdMaturityDate let other code change their fields after construction.
     */
    private void setInitialDepositPvtEncrypt(String initialDepositPvtEncrypt) {
        this.initialDepositPvtEncrypt = initialDepositPvtEncrypt;
    }

    public String getCdTermDescription() {
        return cdTermDescription;
    }

    private void setCdTermDescription(String cdTermDescription) {
        this.cdTermDescription = cdTermDescription;
    }

    public String getInterestAccrued() {
        return interestAccrued;
    }

    private void setInterestAccrued(String interestAccrued) {
        this.interestAccrued = interestAccrued;
    }

    /**
     * Returns this class's accrued-interest balance, so callers of the inherited method get the
     * balance with interest included.
     */
    @Override
    public double getBalance() {
        return balanceWithInterestAccruedPvtEncrypt;
    }

    private void setBalanceWithInterestAccrued(double accrued) {
        this.balanceWithInterestAccruedPvtEncrypt = accrued;
    }

    /**
     * Returns the date string unchanged from the JSON or from a later setCdMaturityDate call.
     */
    public String getCdMaturityDate() {
        return cdMaturityDatePvtEncrypt;
    }

    public void setCdMaturityDate(String date) {
        this.cdMaturityDatePvtEncrypt = date;
    }

    private void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductTermDescription() {
        return productTermDescription;
    }

    private void setProductTermDescription(String productTermDescription) {
        this.productTermDescription = productTermDescription;
    }

    public boolean isInGracePeriod() {
        return inGracePeriod;
    }

    public void setInGracePeriod(boolean inGracePeriod) {
        this.inGracePeriod = inGracePeriod;
    }

    public int getGracePeriodDuration() {
        return gracePeriodDuration;
    }

    public void setGracePeriodDuration(int gracePeriodDuration) {
        this.gracePeriodDuration = gracePeriodDuration;
    }

    public String getLastCdMaturityDate() {
        return lastCdMaturityDate;
    }

    public void setLastCdMaturityDate(String lastCdMaturityDate) {
        this.lastCdMaturityDate = lastCdMaturityDate;
    }

    private void setBalanceAtMaturity(Double balanceAtMaturity) {
        this.balanceAtMaturity = balanceAtMaturity;
    }

    /**
     * manageCdAllowed, manageCdBlocked and cdMgmtBlocked come from three separate keys and nothing
     * here combines them, so callers check each flag they need.
     */
    public boolean isManageCdAllowed() {
        return manageCdAllowed;
    }

    public void setManageCdAllowed(boolean manageCdAllowed) {
        this.manageCdAllowed = manageCdAllowed;
    }

    public boolean isSpecialInstruction() {
        return specialInstruction;
    }

    public void setSpecialInstruction(boolean specialInstruction) {
        this.specialInstruction = specialInstruction;
    }

    public boolean isManageCdBlocked() {
        return manageCdBlocked;
    }

    public void setManageCdBlocked(boolean manageCdBlocked) {
        this.manageCdBlocked = manageCdBlocked;
    }

    public boolean isCdMgmtBlocked() {
        return cdMgmtBlocked;
    }

    public void setCdMgmtBlocked(boolean cdMgmtBlocked) {
        this.cdMgmtBlocked = cdMgmtBlocked;
    }

    private void setCdMgmtBlockedReason(String cdMgmtBlockedReason) {
        this.cdMgmtBlockedReason = cdMgmtBlockedReason;
    }

    public String getProductTerm() {
        return productTerm;
    }

    private void setProductTerm(String productTerm) {
        this.productTerm = productTerm;
    }

    public String getProductId() {
        return productId;
    }

    private void setProductId(String productId) {
        this.productId = productId;
    }

    public void setEarlyWithdrawalAllowed(boolean earlyWithdrawalAllowed) {
        this.earlyWithdrawalAllowed = earlyWithdrawalAllowed;
    }

    /**
     * Returned as read with optDouble, with no currency formatting, unlike the formatted amount
     * strings.
     */
    public double getEarlyWithdrawalPenalty() {
        return earlyWithdrawalPenalty;
    }

    private void setEarlyWithdrawalPenalty(double earlyWithdrawalPenalty) {
        this.earlyWithdrawalPenalty = earlyWithdrawalPenalty;
    }

    public String getFirstDepositDate() {
        return firstDepositDate;
    }

    private void setFirstDepositDate(String startDate) {
        this.firstDepositDate = startDate;
    }

    /**
     * Kept as the raw JSON string; unlike interestAccrued it is not passed through
     * CurrencyFormatter.
     */
    public String getCurrentRedemptionAmt() {
        return currentRedemptionAmt;
    }

    private void setCurrentRedemptionAmt(String currentRedemptionAmt) {
        this.currentRedemptionAmt = currentRedemptionAmt;
    }

    public String getTotalProjectedInterest() {
        return totalProjectedInterest;
    }

    private void setTotalProjectedInterest(String totalProjectedInterest) {
        this.totalProjectedInterest = totalProjectedInterest;
    }

    /**
     * The rate-increase indicator, increases used and total allowed increases are all stored as
     * strings, so any counting or comparison needs the caller to parse them.
     */
    public String getRyrAvailableIndicator() {
        return ryrAvailableIndicator;
    }

    private void setRyrAvailableIndicator(String ryrAvailableIndicator) {
        this.ryrAvailableIndicator = ryrAvailableIndicator;
    }

    public String getRyrIncreasesUsed() {
        return ryrIncreasesUsed;
    }

    private void setRyrIncreasesUsed(String ryrIncreasesUsed) {
        this.ryrIncreasesUsed = ryrIncreasesUsed;
    }

    public String getLastRenewalDate() {
        return lastRenewalDate;
    }

    private void setLastRenewalDate(String lastRenewalDate) {
        this.lastRenewalDate = lastRenewalDate;
    }

    public String getTotalAllowedRateIncreases() {
        return totalAllowedRateIncreases;
    }

    private void setTotalAllowedRateIncreases(String totalAllowedRateIncreases) {
        this.totalAllowedRateIncreases = totalAllowedRateIncreases;
    }

    /**
     * Null unless the JSON had "cdInstructionDetails" or the parcel carried a value.
     */
    public AccountTermDetails getCdInstructionDetails() {
        return cdInstructionDetails;
    }

    private void setCdInstructionDetails(AccountTermDetails cdInstructionDetails) {
        this.cdInstructionDetails = cdInstructionDetails;
    }

    /**
     * Formats balanceAtMaturity through the nullable formatter, which receives null when the value
     * was never set, for example after the no-argument constructor.
     */
    public String getFormattedBalanceAtMaturity() {
        return CurrencyFormatter.formatDollarsNullable(this.balanceAtMaturity);
    }

}
