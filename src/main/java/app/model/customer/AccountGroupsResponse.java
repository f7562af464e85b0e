/*
 * Gson model for an account-groups reply. Gson reads each of five keyed JSON objects into its own
 * typed field, and the error list comes from BaseResponse2. The fields have getters only, so Gson
 * sets them while parsing, and a field stays null when its key is absent.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.bank.data.CdAccount;
import app.bank.data.CheckingAccountDetail;
import app.bank.data.HelocAccount;
import app.bank.data.TransactionLimit;

public class AccountGroupsResponse extends BaseResponse2 {

    @SerializedName("dda")
    @Expose
    private CheckingAccountDetail demandDepositAccounts;
    @SerializedName("sda")
    @Expose
    private TransactionLimit savingsAccounts;
    /**
     * This field has the same TransactionLimit type as the savings field, so only the JSON key
     * tells the two groups apart.
     */
    @SerializedName("mma")
    @Expose
    private TransactionLimit moneyMarketAccounts;
    @SerializedName("cda")
    @Expose
    private CdAccount cdAccounts;
    @SerializedName("cmg")
    @Expose
    private HelocAccount cmgAccounts;

    public CdAccount getCdAccounts() {
        return cdAccounts;
    }

    public HelocAccount getCmgAccounts() {
        return cmgAccounts;
    }

    public CheckingAccountDetail getDemandDepositAccounts() {
        return demandDepositAccounts;
    }

    public TransactionLimit getSavingsAccounts() {
        return savingsAccounts;
    }

    public TransactionLimit getMoneyMarketAccounts() {
        return moneyMarketAccounts;
    }
}
