/*
 * Holds one overdraft-covering account as plain strings and carries it between screens as a
 * Parcelable. Its fields are filled either by Gson, through the no-argument constructor, or from a
 * Parcel; nothing here parses or checks them.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The account that covers overdrafts of a checking account (overdraft transfer service), as the
 * checking account details list it under "otsAccounts".
 */
public class OtsAccount implements Parcelable {

    @Expose
    private String accountId;
    @Expose
    private String accountName;
    @Expose
    private String accountLabel;
    @Expose
    private String routingNumber;
    /**
     * Kept as the text received; no number is parsed from it.
     */
    @Expose
    private String availableBalance;

    public OtsAccount() {
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them, so reordering either
     * side shifts values into the wrong fields. A null field comes back as null.
     */
    protected OtsAccount(Parcel in) {
        accountId = in.readString();
        accountName = in.readString();
        accountLabel = in.readString();
        routingNumber = in.readString();
        availableBalance = in.readString();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountLabel() {
        return accountLabel;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(accountName);
        dest.writeString(accountLabel);
        dest.writeString(routingNumber);
        dest.writeString(availableBalance);
    }

    public static final Creator<OtsAccount> CREATOR = new Creator<OtsAccount>() {
        @Override
        public OtsAccount createFromParcel(Parcel in) {
            return new OtsAccount(in);
        }

        @Override
        public OtsAccount[] newArray(int size) {
            return new OtsAccount[size];
        }
    };
}
