/*
 * Holds the customer profile that Gson parses from the "customer" key of CustomerResponse, and
 * carries it between Android components as a Parcelable. statementDeliveryPreference has a setter;
 * the other fields are filled by Gson reflection or by the parcel constructor. writeToParcel and
 * the private Parcel constructor must keep the same field order and types, because a Parcel is
 * read back by position.
 */
package customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.account.support.StringUtils;

public class Customer implements Parcelable {

    @Expose
    @SerializedName("firstNamePvtEncrypt")
    private String firstName;
    @Expose
    @SerializedName("middleInitialPvtEncrypt")
    private String middleInitial;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("birthDatePvtEncrypt")
    private String birthDate;
    @Expose
    @SerializedName("mothersMaidenName")
    private String mothersMaidenName;
    @Expose
    @SerializedName("accountOpeningDate")
    private String accountOpeningDate;
    @Expose
    @SerializedName("age")
    private float age;
    @Expose
    @SerializedName("statementDeliveryPreference")
    private String statementDeliveryPreference;
    @Expose
    @SerializedName("lastLoginTimeStamp")
    private String lastLoginTimeStamp;
    @Expose
    @SerializedName("occupation")
    private String occupation;
    @Expose
    @SerializedName("employer")
    private String employer;
    @Expose
    @SerializedName("emailAddresses")
    private ArrayList<EmailAddress> emailAddresses;
    @Expose
    @SerializedName("phoneNumbers")
    private ArrayList<PhoneNumber> phoneNumbers;
    @Expose
    @SerializedName("postAddresses")
    private ArrayList<PostalAddress> postAddresses;

    /**
     * Public no-argument constructor for Gson, which then sets the private fields directly.
     */
    public Customer() {
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show in this object; it is null if
     * the JSON had no emailAddresses.
     */
    public ArrayList<EmailAddress> getEmailAddresses() {
        return emailAddresses;
    }

    public String getEmployer() {
        return employer;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the names with single spaces and drops the middle initial when StringUtils.isEmpty
     * reports it empty: Ann, B, Lee gives "Ann B Lee", and with no initial it gives "Ann Lee". A
     * null first or last name prints as the text null.
     */
    public String getFullName() {
        if ((StringUtils.isEmpty(middleInitial))) {
            return String.format("%s %s", firstName, lastName);
        }
        return String.format("%s %s %s", firstName, middleInitial, lastName);
    }

    public String getLastName() {
        return lastName;
    }

    public String getOccupation() {
        return occupation;
    }

    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public ArrayList<PostalAddress> getPostAddresses() {
        return postAddresses;
    }

    public String getStatementDeliveryPreference() {
        return statementDeliveryPreference;
    }

    public void setStatementDeliveryPreference(String statementDeliveryPreference) {
        this.statementDeliveryPreference = statementDeliveryPreference;
    }

    /**
     * Lets Android rebuild a Customer from a Parcel through the private constructor and allocate
     * typed arrays.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the private Parcel constructor exactly; a new field has to go
        // in at the same position in both.
        dest.writeString(firstName);
        dest.writeString(middleInitial);
        dest.writeString(lastName);
        dest.writeString(birthDate);
        dest.writeString(mothersMaidenName);
        dest.writeString(accountOpeningDate);
        dest.writeFloat(age);
        dest.writeString(statementDeliveryPreference);
        dest.writeString(lastLoginTimeStamp);
        dest.writeString(occupation);
        dest.writeString(employer);
        // writeList stores each element with its class so readArrayList can rebuild the
        // EmailAddress, PhoneNumber and PostalAddress items; a null list is written as null.
        dest.writeList(emailAddresses);
        dest.writeList(phoneNumbers);
        dest.writeList(postAddresses);
    }

    /**
     * Reads in the same order writeToParcel writes: six strings, then age as a float, then four
     * more strings, then the email, phone and postal lists.
     */
    private Customer(Parcel in) {
        firstName = in.readString();
        middleInitial = in.readString();
        lastName = in.readString();
        birthDate = in.readString();
        mothersMaidenName = in.readString();
        accountOpeningDate = in.readString();
        age = in.readFloat();
        statementDeliveryPreference = in.readString();
        lastLoginTimeStamp = in.readString();
        occupation = in.readString();
        employer = in.readString();
        // Each list needs a class loader that can find its element type; without it the Parcelable
        // items cannot be unparceled.
        emailAddresses = in.readArrayList(EmailAddress.class.getClassLoader());
        phoneNumbers = in.readArrayList(PhoneNumber.class.getClassLoader());
        postAddresses = in.readArrayList(PostalAddress.class.getClassLoader());
    }
}
