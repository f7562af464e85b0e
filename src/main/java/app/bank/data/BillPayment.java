/*
 * Turns one bill-pay JSON record, plus a linked account the caller supplies, into a Parcelable
 * payment that screens read through getters. The constructor copies top-level fields, then the
 * optional nested "account" and "payee" objects, formats amount and date for display, and derives
 * status, suspended, actionRequired and cancelable from status strings. writeToParcel and the
 * private Parcel constructor carry every field in one shared order, and CREATOR rebuilds instances
 * through that constructor. Only accountNickname, account and payee have setters.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import org.json.JSONException;

import app.format.DateUtils2;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;

public class BillPayment implements Parcelable{

    private final String checkStatus;
    private final String confirmationNumber;
    private final String paymentDate;
    private final String deliveryType;
    private String accountNickname;
    private String accountStatus;
    private String vendorAccountStatus;
    private boolean actionRequired;
    private boolean cancelable;
    private final String editAllowed;
    private final String recurring;
    private final boolean suspended;
    private String accountNumberPvtEncrypt;
    private String payeeName;
    private String payeeStatus;
    private final String amount;
    private final String paymentId;
    private String referenceId;
    private final String paymentDateRevised;
    private final String status;
    private LinkedAccount account;
    private AccountWithStatus payee;
    private boolean paperPaymentEnabled;
    private String earliestSameDayPaymentDate;

    /**
     * The number comes from the nested "account" object, so it is null when that object was absent
     * or failed to parse; getAccountLastFour reads the same field.
     */
    public String getMaskedAccountNumber() {
        return AccountMasker.maskDefault(accountNumberPvtEncrypt);
    }

    public String getAccountLastFour() {
        return AccountMasker.takeLastFour(accountNumberPvtEncrypt);
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    /**
     * Returns the same fixed label for every payment, whatever its JSON held.
     */
    public String getCategoryName(){
        return "Bill Pay";
    }

    /**
     * The JSON constructor never assigns this field, so it is null until setPayee is called or a
     * parcel restores it.
     */
    public AccountWithStatus getPayee() {
        return payee;
    }

    public void setPayee(AccountWithStatus payee){
        this.payee = payee;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public String getVendorAccountStatus() {
        return vendorAccountStatus;
    }

    public String getEditAllowed() {
        return editAllowed;
    }

    public String getRecurring() {
        return recurring;
    }

    public LinkedAccount getAccount() {
        return account;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeStatus() {
        return payeeStatus;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getStatus() {
        return status;
    }


    public boolean isSuspended() {
        return suspended;
    }

    public void setAccountNickname(String accountNickname) {
        this.accountNickname = accountNickname;
    }

    public void setAccount(LinkedAccount account) {
        this.account = account;
    }

    /**
     * linkedAccount is stored as given, not taken from the JSON; the JSON "account" object only
     * supplies nickname, number and status strings. The whole record is logged under the
     * "ScheduledPayment" tag before any field is read.
     */
    public BillPayment(DefaultingJsonObject json, LinkedAccount linkedAccount) {
        Logger.e("ScheduledPayment", "billpay record:: " + json);
        this.checkStatus =  json.getString("checkStatus");
        this.confirmationNumber = json.getString("confirmationNumber");
        this.deliveryType = json.getString("deliveryType");
        if (json.has("account")) {
            try {
                // Rebuilding the nested object from its string form gives a DefaultingJsonObject
                // with the same getString accessors as the outer record; if getJSONObject or the
                // parse throws, the message is logged and the fields not yet assigned stay null.
                DefaultingJsonObject account = new DefaultingJsonObject(json.getJSONObject("account").toString());
                this.accountNickname = account.getString("accountNickname");
                this.accountNumberPvtEncrypt = account.getString("accountNumberPvtEncrypt");
                this.accountStatus = account.getString("accountStatus");
                this.vendorAccountStatus = account.getString("vendorAccountStatus");
            } catch (JSONException e) {
                Logger.e("ScheduledPayment", e.getMessage());
            }
        }

        // Fixed to "false" for every record built from JSON, whatever the input holds.
        this.editAllowed = "false";

        // Amount and paymentDate are stored already formatted for display, so getters and the
        // parcel carry formatted strings, while paymentDateRevised below is kept raw.
        this.amount = CurrencyFormatter.formatStringDollars(json.getString("amountPvtEncrypt"));
        this.paymentDate = DateUtils2.convertIsoToUsDate(json.getString("paymentDate"));

        this.paymentDateRevised = json.getString("paymentDateRevised");
        this.paymentId = json.getString("id");

        // A status of "PROCESSED" in any letter case is stored as "PAID"; any other value, such as
        // "Pending", is kept exactly. The null check keeps equalsIgnoreCase from running on a
        // missing status.
        if(json.getString("status") != null && json.getString("status").equalsIgnoreCase("PROCESSED")){
         this.status = "PAID";
        } else {
            this.status = json.getString("status");
        }

        if (json.has("payee")) {
            try {
                // payeeName is whatever StringUtils.displayName builds from the payee's name and
                // nickName. On a JSONException the message is logged and the payee fields not yet
                // set keep their defaults, null or false.
                DefaultingJsonObject payee = new DefaultingJsonObject(json.getJSONObject("payee").toString());
                String nickName = payee.getString("nickName");
                this.payeeName = StringUtils.displayName(payee.getString("name"), nickName);
                this.payeeStatus = payee.getString("status");
                this.paperPaymentEnabled = payee.getBoolean("paperPaymentEnabled");
                this.earliestSameDayPaymentDate = payee.getString("earliestSameDayPaymentDate");
            } catch (JSONException e) {
                Logger.e("ScheduledPayment", e.getMessage());
            }
        }
        this.recurring = json.getString("recurring");
        this.account = linkedAccount;

        // suspended is true only when vendorAccountStatus equals "Suspended" ignoring case. The
        // actionRequired and cancelable values set here are replaced on every path by the status
        // check that follows, so only suspended comes from this test.
        if(this.vendorAccountStatus!=null && this.vendorAccountStatus.equalsIgnoreCase("Suspended")){
            this.suspended = true;
            this.actionRequired = true;
            this.cancelable = true;
        } else {
            this.suspended = false;
        }

        // Runs on the mapped status, so "PROCESSED" arrives here as "PAID". Example: "Paid", "In
        // Process" or "Cancelled" give actionRequired and cancelable false; "Scheduled" gives both
        // true.
        if(status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("processed") || status.equalsIgnoreCase("in process") || status.equalsIgnoreCase("cancelled")){
            this.actionRequired = false;
            this.cancelable = false;
        } else {
            this.actionRequired = true;
            this.cancelable = true;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the exact order the private Parcel constructor reads them; adding,
     * removing or reordering one here needs the same change there or every later field lands in
     * the wrong slot. Booleans go out as ints 1 and 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.checkStatus);
        dest.writeString(this.confirmationNumber);
        dest.writeString(this.paymentDate);
        dest.writeString(this.deliveryType);
        dest.writeString(this.accountNickname);
        dest.writeString(this.accountStatus);
        dest.writeString(this.vendorAccountStatus);
        dest.writeInt(this.actionRequired ? 1 : 0);
        dest.writeInt(this.cancelable ? 1 : 0);
        dest.writeString(this.editAllowed);
        dest.writeString(this.recurring);
        dest.writeInt(this.suspended ? 1 : 0);
        dest.writeString(this.accountNumberPvtEncrypt);
        dest.writeString(this.payeeName);
        dest.writeString(this.payeeStatus);
        dest.writeString(this.amount);
        dest.writeString(this.paymentId);
        dest.writeString(this.referenceId);
        dest.writeString(this.paymentDateRevised);
        dest.writeString(this.status);
        // account and payee are written as nested Parcelables with the same flags and may be null.
        dest.writeParcelable(this.account, flags);
        dest.writeParcelable(this.payee, flags);
        dest.writeInt(this.paperPaymentEnabled ? 1 : 0);
        dest.writeString(this.earliestSameDayPaymentDate);
    }

    //Parcelable CREATOR
    public static final Parcelable.Creator<BillPayment> CREATOR = new Parcelable.Creator<BillPayment>() {

        // Delegates to the private Parcel constructor, the only way besides JSON to build a
        // payment.
        @Override
        public BillPayment createFromParcel(Parcel source) {
            return new BillPayment(source);
        }

        // Returns an array of nulls of the requested size.
        @Override
        public BillPayment[] newArray(int size) {
            return new BillPayment[size];
        }
    };

    /**
     * Reads fields back in writeToParcel's order; an int of 1 means true and any other value
     * false.
     */
    private BillPayment(Parcel in){
        this.checkStatus = in.readString();
        this.confirmationNumber = in.readString();
        this.paymentDate = in.readString();
        this.deliveryType = in.readString();
        this.accountNickname = in.readString();
        this.accountStatus = in.readString();
        this.vendorAccountStatus = in.readString();
        this.actionRequired = in.readInt() == 1;
        this.cancelable = in.readInt() == 1;
        this.editAllowed = in.readString();
        this.recurring = in.readString();
        this.suspended = in.readInt() == 1;
        this.accountNumberPvtEncrypt = in.readString();
        this.payeeName = in.readString();
        this.payeeStatus = in.readString();
        this.amount = in.readString();
        this.paymentId = in.readString();
        this.referenceId = in.readString();
        this.paymentDateRevised = in.readString();
        this.status = in.readString();
        // Each nested Parcelable is read with its own class's loader so the runtime can
        // instantiate it.
        this.account = in.readParcelable(LinkedAccount.class.getClassLoader());
        this.payee = in.readParcelable(AccountWithStatus.class.getClassLoader());
        this.paperPaymentEnabled = in.readInt() == 1;
        this.earliestSameDayPaymentDate = in.readString();
    }
}
