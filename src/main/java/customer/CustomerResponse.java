/*
 * Body of CustomerService.getCustomer; it exposes the Customer parsed from its "customer" key,
 * which is null if that key is absent.
 */
package customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.customer.BaseResponse2;

public class CustomerResponse extends BaseResponse2 {
    @Expose
    @SerializedName("customer")
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }
}
