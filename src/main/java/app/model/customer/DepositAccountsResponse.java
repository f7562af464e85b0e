/*
 * Deprecated Gson model that reads the "accountSummary" array into a list of Account2, with error
 * checks from BaseResponse2; a missing key leaves the list null.
 */
package app.model.customer;

import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Deprecated
public class DepositAccountsResponse extends BaseResponse2 {

    @SerializedName("accountSummary")
    @Expose
    private ArrayList<Account2> accountSummary;

    public ArrayList<Account2> getAccountSummary() {
        return accountSummary;
    }
}
