/*
 * Deprecated Gson model wrapping the payment accounts nested under the "accounts" key.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class CustomerAccountsResponse {
    @SerializedName("accounts")
    @Expose
    private PaymentAccounts accounts;
    @SerializedName("isNewCustomer")
    @Expose
    private CustomerProfile isNewCustomer;

    public PaymentAccounts getAccounts() {
        return accounts;
    }
}
