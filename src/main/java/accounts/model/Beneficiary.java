/*
 * Holds one beneficiary of an account: name parts, a display name, an address, an allocation
 * percentage and a date of birth. Instances come from an org.json JSONObject, which AccountDetail
 * supplies for each array element, or from a Parcel through the private Parcel constructor,
 * reachable only via CREATOR. getFullName assembles a name from the separate parts. writeToParcel
 * and the Parcel constructor share one field order, which must stay in step.
 */
package accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.support.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class Beneficiary implements Parcelable
{
    @Expose
    @SerializedName("beneficiaryId")
    private String beneficiaryId;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("middleName")
    private String middleName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("beneficiaryName")
    private String beneficiaryName;

    @Expose
    @SerializedName("address")
    private Address2 address;

    /**
     * When built from JSON, optDouble turns a missing or non-numeric value into NaN.
     */
    @Expose
    @SerializedName("allocationPercentage")
    private double allocationPercentage;

    @Expose
    @SerializedName("dateOfBirth")
    private String dateOfBirth;


    private void setBeneficiaryId(String beneficiaryId)
    {
        this.beneficiaryId = beneficiaryId;
    }

    private void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    private void setMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    private void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    private void setAddress(Address2 address)
    {
        this.address = address;
    }

    private void setAllocationPercentage(double allocationPercentage)
    {
        this.allocationPercentage = allocationPercentage;
    }

    private void setDateOfBirth(String dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

    /**
     * Returns null unless both firstName and lastName are non-null, and inserts the middle name
     * only when it is non-null. For example, first "Jo", middle "Q" and last "Ng" give "Jo Q Ng";
     * with middle null the result is "Jo Ng". When built from JSON, the parts come from optString
     * and are never null.
     */
    public String getFullName()
    {
        if (firstName != null && lastName != null)
        {
            if (middleName == null)
            {
                return new StringBuilder(firstName).append(" ").append(lastName).toString();
            }
            else
            {
                return new StringBuilder(firstName).append(" ").append(middleName).append(" ").append(lastName).toString();
            }
        }
        else
        {
            return null;
        }


    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(beneficiaryId);
        out.writeString(firstName);
        out.writeString(middleName);
        out.writeString(lastName);
        out.writeString(dateOfBirth);
        out.writeString(beneficiaryName);
        // The address may be null; writeParcelable and readParcelable carry that null through.
        out.writeParcelable(address, flags);
        out.writeDouble(allocationPercentage);
    }

    private Beneficiary(Parcel in)
    {
        beneficiaryId = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        dateOfBirth = in.readString();
        beneficiaryName = in.readString();
        address = in.readParcelable(Address2.class.getClassLoader());
        allocationPercentage = in.readDouble();
    }

    /**
     * Name parts and date of birth come from optString, so absent keys give empty strings. The
     * address is built only when its key exists. A JSONException from getJSONObject is logged and
     * leaves the address null, and the rest of the constructor still runs.
     */
    public Beneficiary(JSONObject json) {
        setBeneficiaryId(json.optString("beneficiaryId"));
        setFirstName(json.optString("firstName"));
        setLastName(json.optString("lastName"));
        setMiddleName(json.optString("middleName"));
        setDateOfBirth(json.optString("dateOfBirth"));
        if (json.has("address"))
        {
            try {
                setAddress(new Address2(json.getJSONObject("address")));
            } catch (JSONException e) {
                Logger.logException(Beneficiary.class.getSimpleName(), e);
            }
        }
        setAllocationPercentage(json.optDouble("allocationPercentage"));
    }

    public static final Parcelable.Creator<Beneficiary> CREATOR
            = new Parcelable.Creator<Beneficiary>()
    {
        @Override
        public Beneficiary createFromParcel(Parcel in)
        {
            return new Beneficiary(in);
        }

        @Override
        public Beneficiary[] newArray(int size)
        {
            return new Beneficiary[size];
        }
	};
}
