/*
 * Carries the contact lists, occupation and employer under the same JSON names Customer uses;
 * CustomerRequest wraps it, and CustomerService.updateCustomer sends it.
 */
package customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerDetails {
    @Expose
    @SerializedName("emailAddresses")
    private ArrayList<EmailAddress> emailAddresses;
    @Expose
    @SerializedName("phoneNumbers")
    private ArrayList<PhoneNumber> phoneNumbers;
    @Expose
    @SerializedName("postAddresses")
    private ArrayList<PostalAddress> postAddresses;
    @Expose
    @SerializedName("occupation")
    private String occupation;
    @Expose
    @SerializedName("employer")
    private String employer;

    /**
     * Stores the given lists as passed, without copying, so later changes to them show in the
     * request.
     */
    public CustomerDetails(ArrayList<EmailAddress> emailAddresses, ArrayList<PhoneNumber> phoneNumbers, ArrayList<PostalAddress> postAddresses, String occupation, String employer) {
        this.emailAddresses = emailAddresses;
        this.phoneNumbers = phoneNumbers;
        this.postAddresses = postAddresses;
        this.occupation = occupation;
        this.employer = employer;
    }
}
