/*
 * Wraps CustomerDetails under the JSON key "customer" for the updateCustomer request body.
 */
package customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerRequest {
    @Expose
    @SerializedName("customer")
    private CustomerDetails customer;

    public CustomerRequest(CustomerDetails customer) {
        this.customer = customer;
    }
}
