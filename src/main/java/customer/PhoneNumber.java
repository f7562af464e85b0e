/*
 * Holds one phone entry with a type, number and extension, either parsed by Gson or built in code,
 * and travels as a Parcelable inside Customer's phone list.
 */
package customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneNumber implements Parcelable {
    @Expose
    @SerializedName("phoneType")
    private String phoneType;
    @Expose
    @SerializedName("phoneNumberPvtEncrypt")
    private String phoneNumber;
    @Expose
    @SerializedName("extensionPvtEncrypt")
    private String extension;

    /**
     * No-argument constructor Gson uses before it sets the private fields.
     */
    public PhoneNumber() {
    }

    /**
     * The private setters are used only by the three-argument constructor.
     */
    private void setExtension(String extension) {
        this.extension = extension;
    }

    private void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    private void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPhoneType() {
        return this.phoneType;
    }

    /**
     * The arguments run type, number, extension, which is the same order writeToParcel and the
     * Parcel constructor use.
     */
    public PhoneNumber(String phoneType, String phoneNumber, String extension) {
        setPhoneType(phoneType);
        setPhoneNumber(phoneNumber);
        setExtension(extension);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate arrays.
     */
    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel source) {
            return new PhoneNumber(source);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings in a fixed order; reordering them here without changing the Parcel
        // constructor swaps the values on read.
        dest.writeString(phoneType);
        dest.writeString(phoneNumber);
        dest.writeString(extension);
    }

    private PhoneNumber(Parcel in) {
        phoneType = in.readString();
        phoneNumber = in.readString();
        extension = in.readString();
    }
}
