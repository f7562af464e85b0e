/*
 * Gson model that reads the "accountSummary" array into a list of InvestAccount, with error checks
 * from BaseResponse2; a missing key leaves the list null.
 */
package app.model.customer;

import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InvestAccountsResponse extends BaseResponse2 {

    @SerializedName("accountSummary")
    @Expose
    private ArrayList<InvestAccount> accountSummary;


    public ArrayList<InvestAccount> getAccountSummary() {
        return accountSummary;
    }

}
