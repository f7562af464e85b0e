/*
 * Holds one email entry, either parsed by Gson or built in code, and travels as a Parcelable
 * inside Customer's email list.
 */
package customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailAddress implements Parcelable{

    @Expose
    @SerializedName("emailAddressType")
    private String emailAddressType;
    @Expose
    @SerializedName("emailAddressPvtEncrypt")
    private String emailAddress;

    /**
     * No-argument constructor Gson uses to create instances before it sets the fields.
     */
    public EmailAddress() {
    }

    /**
     * The private setters are called only by the public two-argument constructor.
     */
    private void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    private void setEmailAddressType(String emailAddressType) {
        this.emailAddressType = emailAddressType;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmailAddressType() {
        return emailAddressType;
    }

    /**
     * Takes the address first and the type second, the reverse of the parcel order, so the
     * arguments must not be swapped.
     */
    public EmailAddress(String emailAddress, String emailAddressType) {
        setEmailAddress(emailAddress);
        setEmailAddressType(emailAddressType);
    }

    public static final Creator<EmailAddress> CREATOR = new Creator<EmailAddress>() {
        @Override
        public EmailAddress createFromParcel(Parcel source) {
            return new EmailAddress(source);
        }

        @Override
        public EmailAddress[] newArray(int size) {
            return new EmailAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written before the address, and the Parcel constructor reads them in that
        // same order.
        dest.writeString(emailAddressType);
        dest.writeString(emailAddress);
    }

    private EmailAddress(Parcel in) {
        emailAddressType = in.readString();
        emailAddress = in.readString();
    }
}
