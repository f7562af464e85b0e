/*
 * Builds one phone-number entry for a payment contact from JSON and makes it Parcelable. The JSON
 * constructor stores the encrypted number, id and status. It sets suspended when the status equals
 * Suspended, ignoring case. Unlike the other token types, the parcel starts with flagA, flagB and
 * flagC, then holds three strings, then the suspended byte.
 */
package app.banking.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class PhoneToken extends StatusFlags implements Parcelable {

    private boolean flagA;
    private boolean flagB;
    private boolean flagC;
    private String encryptedPhone;
    private String tokenId;
    private String tokenStatus;
    private boolean suspended;

    public static final Creator<PhoneToken> CREATOR = new Creator<PhoneToken>() {
        @Override
        public PhoneToken createFromParcel(Parcel in) {
            return new PhoneToken(in);
        }

        @Override
        public PhoneToken[] newArray(int size) {
            return new PhoneToken[size];
        }
    };

    private String getTokenStatus() {
        return tokenStatus;
    }

    private void setEncryptedPhone(String s) {
        this.encryptedPhone = s;
    }

    private void setTokenId(String s) {
        this.tokenId = s;
    }

    private void setTokenStatus(String s) {
        this.tokenStatus = s;
    }

    @Override
    void setSuspended(boolean b) {
        this.suspended = b;
    }

    public boolean isSuspended() {
        return suspended;
    }

    /**
     * A status of "suspended" or "SUSPENDED" sets the flag, and any other status, such as Active,
     * clears it.
     */
    PhoneToken(DefaultingJsonObject response) {
        super(response);
        setEncryptedPhone(response.getString("phoneNumberPvtEncrypt"));
        setTokenId(response.getString("phoneTokenId"));
        setTokenStatus(response.getString("phoneTokenStatus"));
        if (getTokenStatus().equalsIgnoreCase("Suspended"))
            setSuspended(true);
        else
            setSuspended(false);

    }

    /**
     * The order is three flag bytes, tokenId, encrypted number, status, then suspended. The Parcel
     * constructor reads in this exact order, so reordering one side corrupts every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (this.flagA ? 1 : 0));
        parcel.writeByte((byte) (this.flagB ? 1 : 0));
        parcel.writeByte((byte) (this.flagC ? 1 : 0));
        parcel.writeString(this.tokenId);
        parcel.writeString(this.encryptedPhone);
        parcel.writeString(this.tokenStatus);
        parcel.writeByte((byte) (suspended ? 1 : 0));
    }

    /**
     * Passes null to the parent; flags and strings are all restored from the parcel.
     */
    private PhoneToken(Parcel parcel) {
        super(null);
        this.flagA = parcel.readByte() != 0;
        this.flagB = parcel.readByte() != 0;
        this.flagC = parcel.readByte() != 0;
        this.tokenId = parcel.readString();
        this.encryptedPhone = parcel.readString();
        this.tokenStatus = parcel.readString();
        this.suspended = (parcel.readByte() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
