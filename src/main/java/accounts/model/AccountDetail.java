/*
 * Holds one account's details, built either from a JSON object by the DefaultingJsonObject
 * constructor or from an Android Parcel, and written back to a Parcel by writeToParcel. The JSON
 * constructor fills fields through private setters, runs both balance strings through
 * CurrencyFormatter before storing them, and builds nested Address2, Beneficiary, RetirementPlan
 * and AccountTermDetails objects from sub-objects. writeToParcel and the Parcel constructor must
 * handle the fields in the same sequence, because a Parcel carries no field names. Both lists are
 * final and start empty, so both constructors append to them rather than replace them.
 */
package accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.support.Logger;
import app.account3.AccountTermDetails;
import app.format.DateUtils2;
import app.util3.CurrencyFormatter;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class AccountDetail implements Parcelable
{
    @Expose
    @SerializedName("accountNickname")
    private String accountNickname;

    @Expose
    @SerializedName("ownerNames")
    private final ArrayList<String> ownerNames = new ArrayList<>();

    @Expose
    @SerializedName("transferFromIndicator")
    private boolean transferFromIndicator;

    @Expose
    @SerializedName("transferToIndicator")
    private boolean transferToIndicator;

    /**
     * Filled from the JSON key availableBalancePvtEncrypt and stored as CurrencyFormatter's string
     * output, not as a number.
     */
    @Expose
    @SerializedName("availableBalancePvtEncrypt")
    private String availableBalance;

    @Expose
    @SerializedName("currentBalance")
    private String currentBalance;

    @Expose
    @SerializedName("transactionSummaryURL")
    private String transactionSummaryUrl;

    @Expose
    @SerializedName("accountStatus")
    private String accountStatus;
    
    @Expose
    @SerializedName("acctClosedDate")
    private String acctClosedDate;

    @Expose
    @SerializedName("beneficiaries")
    private final ArrayList<Beneficiary> beneficiaries = new ArrayList<>();

    @Expose
    @SerializedName("accountAddress")
    private Address2 accountAddress;

    @Expose
    @SerializedName("nextStatementDate")
    private String nextStatementDate;

    /**
     * Has no Gson annotations. It is set from the JSON key balanceWithInterestAccruedPvtEncrypt,
     * carried through the parcel, and returned by both getBalanceWithInterestAccrued and
     * getBalance.
     */
    private double balanceWithInterestAccrued;

    @Expose
    @SerializedName("retirementAccountIndicator")
    private String retirementAccountIndicator;

    @Expose
    @SerializedName("retirementPlan")
    private RetirementPlan retirementPlan;

    @Expose
    @SerializedName("maturityInfo")
    private AccountTermDetails maturityInfo;

    /**
     * Has no Gson annotations and is filled only from the JSON key vendorAccountStatus or from a
     * parcel.
     */
    private String vendorAccountStatus;


    /**
     * Leaves strings and nested objects null, both flags false, the balance 0.0 and both lists
     * empty.
     */
    public AccountDetail()
    {
    }

    private void setVendorAccountStatus(String vendorAccountStatus)
    {
        this.vendorAccountStatus = vendorAccountStatus;
    }

    private void setRetirementPlan(RetirementPlan retirementPlan)
    {
        this.retirementPlan = retirementPlan;
    }

    private String getAcctClosedDate()
    {
        return acctClosedDate;
    }

    private void setRetirementAccountIndicator(String retirementAccountIndicator)
    {
        this.retirementAccountIndicator = retirementAccountIndicator;
    }

    private void setAccountAddress(Address2 accountAddress)
    {
        this.accountAddress = accountAddress;
    }

    private void setAcctClosedDate(String acctClosedDate)
    {
        this.acctClosedDate = acctClosedDate;
    }

    private void setNextStatementDate(String nextStatementDate)
    {
        this.nextStatementDate = nextStatementDate;
    }

    private void setBalanceWithInterestAccrued(double balanceWithInterestAccrued)
    {
        this.balanceWithInterestAccrued = balanceWithInterestAccrued;
    }

    private void setAvailableBalance(String availableBalance)
    {
        this.availableBalance = availableBalance;
    }

    private void setCurrentBalance(String currentBalance)
    {
        this.currentBalance = currentBalance;
    }

    private void setTransferToIndicator(boolean transferToIndicator)
    {
        this.transferToIndicator = transferToIndicator;
    }

    private void setTransferFromIndicator(boolean transferFromIndicator)
    {
        this.transferFromIndicator = transferFromIndicator;
    }

    private void setTransactionSummaryUrl(String transactionSummaryUrl)
    {
        this.transactionSummaryUrl = transactionSummaryUrl;
    }


    public Address2 getAccountAddress()
    {
        return accountAddress;
    }

    public String getAccountStatus()
    {
        return accountStatus;
    }

    public String getAvailableBalance()
    {
        return availableBalance;
    }

    public double getBalanceWithInterestAccrued()
    {
        return balanceWithInterestAccrued;
    }

    /**
     * The account's balance as a number: the balance with accrued interest (CdAccount reports its own copy).
     */
    public double getBalance()
    {
        return balanceWithInterestAccrued;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this object and what
     * writeToParcel later writes.
     */
    public ArrayList<Beneficiary> getBeneficiaries()
    {
        return beneficiaries;
    }

    public String getCurrentBalance()
    {
        return currentBalance;
    }

    /**
     * Parses the stored closed-date string with the pattern yyyy-MM-dd'T'HH:mm:ss, a date and time
     * with no zone or fraction. What comes back for a missing or differently shaped string depends
     * on DateUtils2.parseDate.
     */
    public Date getAcctClosedDateTime(){
        return DateUtils2.parseDate(getAcctClosedDate(), "yyyy-MM-dd'T'HH:mm:ss");
    }

    public String getNextStatementDate()
    {
        return nextStatementDate;
    }

    public String getAccountNickname() { return accountNickname; }
    public AccountTermDetails getMaturityInfo() { return maturityInfo; }
    /**
     * Like getBeneficiaries, this hands out the live internal list rather than a copy.
     */
    public ArrayList<String> getOwnerNames() { return ownerNames; }

    public String getVendorAccountStatus()
    {
        return vendorAccountStatus;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The write order here must match the read order of the Parcel constructor. Adding,
        // removing or moving a field needs the same change there, or every later field is read
        // from the wrong bytes.
        out.writeString(accountNickname);
        // Booleans go out as a byte of 1 or 0, and the reader treats any nonzero byte as true.
        out.writeByte((byte) (transferFromIndicator ? 1 : 0));
        out.writeByte((byte) (transferToIndicator ? 1 : 0));
        out.writeString(availableBalance);
        out.writeString(currentBalance);
        out.writeString(transactionSummaryUrl);
        out.writeString(accountStatus);
        out.writeString(acctClosedDate);
        out.writeString(retirementAccountIndicator);
        out.writeString(vendorAccountStatus);
        out.writeList(ownerNames);
        out.writeDouble(balanceWithInterestAccrued);
        out.writeString(nextStatementDate);
        // Null nested objects are allowed here: writeParcelable records a null, and readParcelable
        // gives null back for it.
        out.writeParcelable(accountAddress, flags);
        out.writeList(beneficiaries);
        out.writeParcelable(retirementPlan, flags);
        out.writeParcelable(maturityInfo, flags);
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them. CREATOR calls this
     * constructor to rebuild an instance from a parcel.
     */
    public AccountDetail(Parcel in)
    {
        accountNickname= in.readString();
        transferFromIndicator= in.readByte() != 0;
        transferToIndicator= in.readByte() !=0;
        availableBalance = in.readString();
        currentBalance = in.readString();
        transactionSummaryUrl= in.readString();
        accountStatus= in.readString();
        acctClosedDate= in.readString();
        retirementAccountIndicator= in.readString();
        vendorAccountStatus= in.readString();
        // readList appends into the already empty final list. The class loader lets the parcel
        // recreate the elements, and the same holds for the beneficiaries below.
        in.readList(ownerNames, String.class.getClassLoader());
        balanceWithInterestAccrued= in.readDouble();
        nextStatementDate= in.readString();
        accountAddress= in.readParcelable(Address2.class.getClassLoader());
        in.readList(beneficiaries, Beneficiary.class.getClassLoader());
        retirementPlan= in.readParcelable(RetirementPlan.class.getClassLoader());
        maturityInfo= in.readParcelable(AccountTermDetails.class.getClassLoader());
    }

    /**
     * A null json leaves the object as the no-argument constructor would. Otherwise every key is
     * read inside one try block, so a JSONException from any step is logged and skips the rest.
     * Fields after the failing step keep their defaults, and a list may hold only the items read
     * before the failure.
     */
    public AccountDetail(DefaultingJsonObject json) {
        if (json != null) {
            try
            {
                setAccountNickname(json.optString("accountNickname"));

                // A missing ownerNames array leaves the list empty. Each element is read as a
                // string, so ["A","B"] adds two names in that order.
                JSONArray ownerNamesArr = json.optJSONArray("ownerNames");
                if (ownerNamesArr != null) {
                    for (int i = 0; i < ownerNamesArr.length(); i++) {
                        ownerNames.add(ownerNamesArr.getString(i));
                    }
                }

                setTransferFromIndicator(json.optBoolean("transferFromIndicator"));
                setTransferToIndicator(json.optBoolean("transferToIndicator"));

                // The stored balance fields hold formatStringDollars's formatted strings rather
                // than the raw JSON values.
                setAvailableBalance(CurrencyFormatter.formatStringDollars(json.optString("availableBalancePvtEncrypt")));
                setCurrentBalance(CurrencyFormatter.formatStringDollars(json.optString("currentBalancePvtEncrypt")));

                setTransactionSummaryUrl(json.optString("transactionSummaryUrl"));

                setAccountStatus(json.optString("accountStatus"));

                setAcctClosedDate(json.optString("acctClosedDate"));

                setRetirementAccountIndicator(json.optString("retirementAccountIndicator"));

                setVendorAccountStatus(json.optString("vendorAccountStatus"));
                setBalanceWithInterestAccrued(json.optDouble("balanceWithInterestAccruedPvtEncrypt"));

                setNextStatementDate(json.optString("nextStatementDate"));

                // Each nested object is built only when its key is present. An absent key leaves
                // the field null, and it is then parceled as null.
                if (json.has("accountAddress"))
                {
                    setAccountAddress(new Address2(json.optJSONObject("accountAddress")));
                }
                if (json.has("beneficiaries"))
                {
                    JSONArray beneficiariesArr = json.getJSONArray("beneficiaries");
                    if (beneficiariesArr != null)
                    {
                        // Each element is read with getJSONObject and becomes one Beneficiary, in
                        // array order. An element that is not an object raises JSONException,
                        // which the catch below handles, keeping the beneficiaries already added.
                        for (int i = 0; i < beneficiariesArr.length(); i++)
                        {
                            beneficiaries.add(new Beneficiary(beneficiariesArr.getJSONObject(i)));
                        }
                    }
                }
                if (json.has("retirementPlan"))
                {
                    setRetirementPlan(new RetirementPlan(json.getJSONObject("retirementPlan")));
                }
                if (json.has("maturityInfo"))
                {
                    maturityInfo = new AccountTermDetails(json.optJSONObject("maturityInfo"));
                }

            }
            catch (JSONException e)
            {
                // Logs under the tag AccountDetail with the exception's message. The constructor
                // then finishes normally, leaving a partly filled object.
                Logger.logError("AccountDetail", e.getMessage(), e);
            }
        }
    }
    public void setAccountStatus(String status) {
        this.accountStatus = status;
    }
    public void setAccountNickname(String accountNickname) {this.accountNickname = accountNickname;}

    /**
     * The Android framework uses this to rebuild instances from a Parcel, which is why the field
     * must be public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AccountDetail> CREATOR
            = new Parcelable.Creator<AccountDetail>()
    {
        @Override
        public AccountDetail createFromParcel(Parcel in)
        {
            return new AccountDetail(in);
        }

        @Override
        public AccountDetail[] newArray(int size)
        {
            return new AccountDetail[size];
        }
	};
}
