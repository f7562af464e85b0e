/*
 * Holds seven optional address strings, filled either by Gson from JSON through the annotated
 * field names or by the full constructor, and carries them across Android parcels. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together.
 */
package customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One postal address of the customer profile (home, mailing, ...), as the customer service sends it.
 */
public class PostalAddress implements Parcelable {

    @Expose
    @SerializedName("addressType")
    private String addressType;
    @Expose
    @SerializedName("line1")
    private String line1;
    @Expose
    @SerializedName("line2")
    private String line2;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("zip")
    private String zip;
    @Expose
    @SerializedName("country")
    private String country;

    /**
     * Lets Gson create the object and set the exposed fields directly; any key missing from the
     * JSON leaves its field null.
     */
    public PostalAddress() {
    }

    public PostalAddress(String addressType, String line1, String line2, String city, String state, String zip, String country) {
        this.addressType = addressType;
        this.line1 = line1;
        this.line2 = line2;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;
    }

    protected PostalAddress(Parcel in) {
        // Reads seven strings in writeToParcel's order: type, line1, line2, city, state, zip,
        // country. Since every value is a string, reordering either side silently swaps values
        // instead of failing.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getAddressType() {
        return addressType;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public static final Creator<PostalAddress> CREATOR = new Creator<PostalAddress>() {
        @Override
        public PostalAddress createFromParcel(Parcel source) {
            return new PostalAddress(source);
        }

        @Override
        public PostalAddress[] newArray(int size) {
            return new PostalAddress[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so absent fields round-trip as null.
        dest.writeString(addressType);
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(country);
    }
}
