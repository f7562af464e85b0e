/*
 * Gson model grouping accounts by product key. Deposit and invest parse as response types that
 * each carry their own errors list, and credit card parses as CreditCardAccounts.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAccounts {
    @SerializedName("deposit")
    @Expose
    private DepositAccountsResponse deposit;
    @SerializedName("creditcard")
    @Expose
    private CreditCardAccounts creditCard;
    @SerializedName("invest")
    @Expose
    private InvestAccountsResponse invest;

    public CreditCardAccounts getCreditCard() {
        return creditCard;
    }

    public DepositAccountsResponse getDeposit() {
        return deposit;
    }

    public InvestAccountsResponse getInvest() {
        return invest;
    }

}
