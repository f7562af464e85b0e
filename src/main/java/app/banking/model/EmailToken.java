/*
 * Builds one e-mail entry for a payment contact from JSON and makes it Parcelable. The JSON
 * constructor stores the encrypted address, id and status and clears flagD. It sets suspended when
 * the status is Suspended in any case. writeToParcel and the private Parcel constructor move three
 * strings and four flag bytes in the same order.
 */
package app.banking.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class EmailToken extends StatusFlags  implements Parcelable{

    private String tokenId;
    private String encryptedEmail;
    private String tokenStatus;
    private boolean flagD;
    private boolean flagE;
    private boolean flagF;
    private boolean suspended;

    EmailToken(DefaultingJsonObject response) {
        super(response);
        setEncryptedEmail(response.getString("emailAddressPvtEncrypt"));
        setTokenId(response.getString("emailTokenId"));
        setTokenStatus(response.getString("emailTokenStatus"));
        setFlagD(false);
        if(getTokenStatus().equalsIgnoreCase("Suspended"))
            setSuspended(true);
        else
            setSuspended(false);
    }

    public static final Creator<EmailToken> CREATOR = new Creator<EmailToken>() {
        @Override
        public EmailToken createFromParcel(Parcel in) {
            return new EmailToken(in);
        }

        @Override
        public EmailToken[] newArray(int size) {
            return new EmailToken[size];
        }
    };

    private String getTokenStatus() {
        return tokenStatus;
    }

    private void setEncryptedEmail(String s) {
        this.encryptedEmail = s;
    }

    private void setFlagD(boolean b){this.flagD=b;}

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

    public boolean isSuspended() { return suspended; }

    /**
     * The order is tokenId, status, address, then flagD, flagE, flagF and suspended. It differs
     * from the field order and must match the Parcel constructor read for read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tokenId);
        parcel.writeString(tokenStatus);
        parcel.writeString(encryptedEmail);
        parcel.writeByte((byte) (this.flagD ? 1 : 0));
        parcel.writeByte((byte) (this.flagE ? 1 : 0));
        parcel.writeByte((byte) (this.flagF ? 1 : 0));
        parcel.writeByte((byte) (this.suspended ? 1 : 0));
    }

    /**
     * The parent gets null instead of JSON. Every field comes from the parcel, so suspended is
     * restored as written rather than derived from the status.
     */
    private EmailToken(Parcel in) {
        super(null);
        tokenId = in.readString();
        tokenStatus = in.readString();
        encryptedEmail = in.readString();
        this.flagD = in.readByte() != 0;
        this.flagE = in.readByte() != 0;
        this.flagF = in.readByte() != 0;
        this.suspended = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
