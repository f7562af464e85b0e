/*
 * Holds the settings for an account's current and next term: the renewal instruction and product,
 * where matured funds go, and how interest is paid out. It is filled either by Gson through the
 * @Expose/@SerializedName fields or by the JSONObject constructor, which reads the same keys by
 * hand. The two interest-option fields hold DisbursementOptions objects built from nested JSON
 * objects. The whole object, nested options included, can be passed between Android components as
 * a Parcelable. The write and read methods must keep their fields in the same order.
 */
package app.account3;

import android.os.Parcel;
import android.os.Parcelable;

import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AccountTermDetails implements Parcelable {

    @Expose
    @SerializedName("nextTermInstruction")
    private String nextTermInstruction;
    @Expose
    @SerializedName("defaultRenewalProductId")
    private String defaultRenewalProductId;
    @Expose
    @SerializedName("nextTermProductId")
    private String nextTermProductId;
    @Expose
    @SerializedName("nextTermProductTerm")
    private String nextTermProductTerm;
    @Expose
    @SerializedName("nextTermProductTermDescription")
    private String nextTermProductTermDescription;
    @Expose
    @SerializedName("transferAccountId")
    private String transferAccountId;
    @Expose
    @SerializedName("transferAccountNumber")
    private String transferAccountNumber;
    @Expose
    @SerializedName("transferBankName")
    private String transferBankName;
    @Expose
    @SerializedName("transferAccountJointOwner")
    private String transferAccountJointOwner;
    @Expose
    @SerializedName("transferAmount")
    private String transferAmount;
    private String transferReference;
    private boolean pending;
    @Expose
    @SerializedName("currentTermInterestOptions")
    private DisbursementOptions currentTermInterestOptions;
    @Expose
    @SerializedName("nextTermInterestOptions")
    private DisbursementOptions nextTermInterestOptions;

    /* Constructors */

    public AccountTermDetails() {}

    /**
     * A null object leaves every field null. For each key that is present, org.json's optString
     * returns an empty string when the key is absent, so a missing key gives "" rather than null.
     * The transfer amount is passed through CurrencyFormatter.formatStringDollars before it is
     * stored, unlike the other strings.
     */
    public AccountTermDetails(JSONObject jsonObject) {
        if(jsonObject != null) {
            setNextTermInstruction(jsonObject.optString("nextTermInstruction"));
            setDefaultRenewalProductId(jsonObject.optString("defaultRenewalProductId"));
            setNextTermProductId(jsonObject.optString("nextTermProductId"));
            setNextTermProductTerm(jsonObject.optString("nextTermProductTerm"));
            setNextTermProductTermDescription(jsonObject.optString("nextTermProductTermDescription"));
            setTransferAccountId(jsonObject.optString("transferAccountId"));
            setTransferAccountNumber(jsonObject.optString("transferAccountNumber"));
            setTransferBankName(jsonObject.optString("transferBankName"));
            setTransferAccountJointOwner(jsonObject.optString("transferAccountJointOwner"));
            setTransferAmountValue(CurrencyFormatter.formatStringDollars(jsonObject.optString("transferAmount")));

            // An options object is created only when the key exists. If the key holds something
            // other than a JSON object, optJSONObject returns null and the DisbursementOptions
            // constructor leaves all its fields null. In that case the field holds an empty
            // options object, not null.
            if (jsonObject.has("currentTermInterestOptions")) {
                setCurrentTermInterestOptions(new DisbursementOptions(jsonObject.optJSONObject("currentTermInterestOptions")));
            }
            if (jsonObject.has("nextTermInterestOptions")) {
                setNextTermInterestOptions(new DisbursementOptions(jsonObject.optJSONObject("nextTermInterestOptions")));
            }
        }
    }

    /* Getters */

    public DisbursementOptions getCurrentTermInterestOptions() {
        return currentTermInterestOptions;
    }

    public String getDefaultRenewalProductId() {
        return defaultRenewalProductId;
    }

    public String getNextTermInstruction() {
        return nextTermInstruction;
    }

    public DisbursementOptions getNextTermInterestOptions() {
        return nextTermInterestOptions;
    }

    public String getNextTermProductId() {
        return nextTermProductId;
    }

    public String getNextTermProductTerm() {
        return nextTermProductTerm;
    }

    public String getNextTermProductTermDescription() {
        return nextTermProductTermDescription;
    }

    public String getTransferAccountId() {
        return transferAccountId;
    }

    public String getTransferAccountJointOwner() {
        return transferAccountJointOwner;
    }

    /**
     * No getter returns the stored account number itself; callers get only the form produced by
     * AccountMasker.maskDefault.
     */
    public String getMaskedTransferAccountNumber() {
        return AccountMasker.maskDefault(transferAccountNumber);
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getTransferReference() {
        return transferReference;
    }

    public boolean isPending() {
        return pending;
    }

    /* Setters */

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setNextTermInstruction(String nextTermInstruction) {
        this.nextTermInstruction = nextTermInstruction;
    }

    private void setDefaultRenewalProductId(String defaultRenewalProductId) {
        this.defaultRenewalProductId = defaultRenewalProductId;
    }

    private void setCurrentTermInterestOptions(DisbursementOptions currentTermInterestOptions) {
        this.currentTermInterestOptions = currentTermInterestOptions;
    }

    public void setNextTermInterestOptions(DisbursementOptions nextTermInterestOptions) {
        this.nextTermInterestOptions = nextTermInterestOptions;
    }

    public void setNextTermProductId(String nextTermProductId) {
        this.nextTermProductId = nextTermProductId;
    }

    public void setNextTermProductTerm(String nextTermProductTerm) {
        this.nextTermProductTerm = nextTermProductTerm;
    }

    public void setNextTermProductTermDescription(String nextTermProductTermDescription) {
        this.nextTermProductTermDescription = nextTermProductTermDescription;
    }

    public void setTransferAccountId(String transferAccountId) {
        this.transferAccountId = transferAccountId;
    }

    private void setTransferAccountJointOwner(String transferAccountJointOwner) {
        this.transferAccountJointOwner = transferAccountJointOwner;
    }

    private void setTransferAccountNumber(String accountNumber) {
        this.transferAccountNumber = accountNumber;
    }

    private void setTransferBankName(String transferBankName) {
        this.transferBankName = transferBankName;
    }

    /**
     * Stores the value exactly as given with no formatting. Only the JSON constructor passes the
     * amount through the currency formatter first.
     */
    public void setTransferAmountValue(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferReference(String transferReference) {
        this.transferReference = transferReference;
    }

    /* Implement Parcelable */

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields in exactly this order. Adding, removing or
     * reordering a field here without making the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nextTermInstruction);
        dest.writeString(defaultRenewalProductId);
        dest.writeString(nextTermProductId);
        dest.writeString(nextTermProductTerm);
        dest.writeString(nextTermProductTermDescription);
        dest.writeString(transferAccountId);
        dest.writeString(transferAccountNumber);
        dest.writeString(transferBankName);
        dest.writeString(transferAccountJointOwner);
        dest.writeString(transferAmount);
        dest.writeString(transferReference);
        // A boolean is written as a byte, 1 or 0, and read back as "not equal to 0".
        dest.writeByte((byte) (pending ? 1 : 0));
        // writeParcelable writes a null marker for a null options object, so a missing option set
        // comes back as null.
        dest.writeParcelable(currentTermInterestOptions, flags);
        dest.writeParcelable(nextTermInterestOptions, flags);
    }

    public static final Parcelable.Creator<AccountTermDetails> CREATOR = new Parcelable.Creator<AccountTermDetails>() {
        public AccountTermDetails createFromParcel(Parcel in) {
            return new AccountTermDetails(in);
        }

        public AccountTermDetails[] newArray(int size) {
            return new AccountTermDetails[size];
        }
    };

    protected AccountTermDetails(Parcel in) {
        nextTermInstruction = in.readString();
        defaultRenewalProductId = in.readString();
        nextTermProductId = in.readString();
        nextTermProductTerm = in.readString();
        nextTermProductTermDescription = in.readString();
        transferAccountId = in.readString();
        transferAccountNumber = in.readString();
        transferBankName = in.readString();
        transferAccountJointOwner = in.readString();
        transferAmount = in.readString();
        transferReference = in.readString();
        pending = in.readByte() != 0;
        // The class loader of DisbursementOptions lets the parcel find that class's CREATOR when
        // it rebuilds the nested object.
        currentTermInterestOptions = in.readParcelable(DisbursementOptions.class.getClassLoader());
        nextTermInterestOptions = in.readParcelable(DisbursementOptions.class.getClassLoader());
    }
}
