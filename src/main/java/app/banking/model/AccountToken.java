/*
 * Builds one account entry for a payment contact from a JSON object and carries it between Android
 * components as a Parcelable. The JSON constructor reads string fields, picks a Cash or Investment
 * description from the account type, and marks the token suspended when its status says so.
 * writeToParcel and the private Parcel constructor store and restore the same twelve values in one
 * fixed order. Android uses CREATOR to rebuild the object from a parcel.
 */
package app.banking.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class AccountToken extends StatusFlags implements Parcelable {

    private String cfiId;
    private String encryptedAccountNumber;
    private String tokenId;
    private String accountType;
    private String tokenStatus;
    private String encryptedBankId;
    private String bankName;
    private String accountLabel;
    private boolean flagB;
    private boolean flagC;
    private boolean flagD;
    /**
     * Derived from tokenStatus in the JSON constructor; the Parcel constructor restores it as
     * written and does not recheck the status.
     */
    private boolean suspended;

    AccountToken(DefaultingJsonObject response) {
        super(response);
        setCfiId(response.getString("accountCFIID"));
        setEncryptedAccountNumber(response.getString("accountNumberPvtEncrypt"));
        setTokenId(response.getString("accountTokenId"));
        setTokenStatus(response.getString("accountTokenStatus"));
        setAccountType(response.getString("accountType"));
        // The type is matched ignoring case against three spellings. "invest", "INVESTMENT" and
        // "Investments" all give Investment, and any other value, such as "Checking", gives Cash.
        if (getAccountType().equalsIgnoreCase("Invest") ||
                getAccountType().equalsIgnoreCase("Investment") ||
                getAccountType().equalsIgnoreCase("Investments")) {
            setDescription("Investment");
        } else
            setDescription("Cash");
        setEncryptedBankId(response.getString("bankIdPvtEncrypt"));
        setBankName(response.getString("bankName"));
        // Any casing of Suspended, such as SUSPENDED, sets the flag, and every other status clears
        // it.
        if (getTokenStatus().equalsIgnoreCase("Suspended"))
            setSuspended(true);
        else
            setSuspended(false);
    }

    /**
     * Android looks up this static field to recreate tokens, including the ones inside Recipient's
     * typed lists.
     */
    public static final Creator<AccountToken> CREATOR = new Creator<AccountToken>() {
        @Override
        public AccountToken createFromParcel(Parcel in) {
            return new AccountToken(in);
        }

        @Override
        public AccountToken[] newArray(int size) {
            return new AccountToken[size];
        }
    };

    private String getTokenStatus() {
        return tokenStatus;
    }

    private String getAccountType() {
        return accountType;
    }

    private void setCfiId(String s) {
        this.cfiId = s;
    }

    private void setEncryptedAccountNumber(String s) {
        this.encryptedAccountNumber = s;
    }

    private void setTokenId(String s) {
        this.tokenId = s;
    }

    private void setTokenStatus(String s) {
        this.tokenStatus = s;
    }

    private void setAccountType(String s) {
        this.accountType = s;
    }

    private void setBankName(String s) {
        this.bankName = s;
    }

    private void setEncryptedBankId(String s) {
        this.encryptedBankId = s;
    }

    @Override
    void setSuspended(boolean b) {
        this.suspended = b;
    }

    public boolean isSuspended() {
        return suspended;
    }

    /**
     * Writes eight strings, then four flags as bytes (1 for true, 0 for false). The Parcel
     * constructor reads them back in exactly this order, so any change here must be repeated there
     * or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tokenId);
        parcel.writeString(cfiId);
        parcel.writeString(encryptedAccountNumber);
        parcel.writeString(accountLabel);
        parcel.writeString(encryptedBankId);
        parcel.writeString(accountType);
        parcel.writeString(tokenStatus);
        parcel.writeString(bankName);
        parcel.writeByte((byte) (suspended ? 1 : 0));
        parcel.writeByte((byte) (this.flagB ? 1 : 0));
        parcel.writeByte((byte) (this.flagC ? 1 : 0));
        parcel.writeByte((byte) (this.flagD ? 1 : 0));
    }

    /**
     * Passes null to the parent instead of JSON and fills every field straight from the parcel, so
     * type and status are not interpreted again.
     */
    private AccountToken(Parcel parcel) {
        super(null);
        tokenId = parcel.readString();
        cfiId = parcel.readString();
        encryptedAccountNumber = parcel.readString();
        accountLabel = parcel.readString();
        encryptedBankId = parcel.readString();
        accountType = parcel.readString();
        tokenStatus = parcel.readString();
        bankName = parcel.readString();
        suspended = parcel.readByte() != 0;
        this.flagB = parcel.readByte() != 0;
        this.flagC = parcel.readByte() != 0;
        this.flagD = parcel.readByte() != 0;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
