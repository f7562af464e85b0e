/*
 * Holds a postal address that can be built from an org.json JSONObject or from a Parcel, and
 * written back to a Parcel. The JSON constructor reads seven string keys with optString, so a
 * missing key yields an empty string rather than null. The no-argument constructor leaves every
 * field null. writeToParcel and the Parcel constructor share one field order, starting with state,
 * and the two must stay in step.
 */
package accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class Address2 implements Parcelable
{
    @Expose
    @SerializedName("postAddressId")
    private String postAddressId;

    @Expose
    @SerializedName("addressLine1")
    private String addressLine1;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("zipCode")
    private String zipCode;

    @Expose
    @SerializedName("addressType")
    private String addressType;

    public Address2()
    {
    }

    public String getPostAddressId()
    {
        return postAddressId;
    }

    public String getAddressLine1()
    {
        return addressLine1;
    }

    public String getCity()
    {
        return city;
    }

    public String getState()
    {
        return state;
    }

    public String getZipCode()
    {
        return zipCode;
    }

    public void setPostAddressId(String postAddressId)
    {
        this.postAddressId = postAddressId;
    }

    public void setAddressLine1(String addressLine1)
    {
        this.addressLine1 = addressLine1;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    private void setCountry(String country)
    {
        this.country = country;
    }

    private void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
    }

    private void setAddressType(String addressType)
    {
        this.addressType = addressType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The order is state, country, postAddressId, addressLine1, zipCode, city, addressType,
        // and the Parcel constructor reads in the same order.
        out.writeString(state);
        out.writeString(country);
        out.writeString(postAddressId);
        out.writeString(addressLine1);
        out.writeString(zipCode);
        out.writeString(city);
        out.writeString(addressType);
    }

    /**
     * A null json throws NullPointerException at the first optString call.
     */
    public Address2(JSONObject json) {
        setState(json.optString("state"));
        setCountry(json.optString("country"));
        setPostAddressId(json.optString("postAddressId"));
        setAddressLine1(json.optString("addressLine1"));
        setZipCode(json.optString("zipCode"));
        setCity(json.optString("city"));
        setAddressType(json.optString("addressType"));
    }

    protected Address2(Parcel in) {
        state = in.readString();
        country = in.readString();
        postAddressId = in.readString();
        addressLine1 = in.readString();
        zipCode = in.readString();
        city = in.readString();
        addressType = in.readString();
    }

    /**
     * readParcelable in AccountDetail and Beneficiary reaches this creator through Address2's
     * class loader.
     */
    public static final Parcelable.Creator<Address2> CREATOR = new Parcelable.Creator<Address2>()
    {
        @Override
        public Address2 createFromParcel(Parcel in)
        {
            return new Address2(in);
        }

        @Override
        public Address2[] newArray(int size)
        {
            return new Address2[size];
        }
    };
}
