/*
 * Gson response model that adds a remaining amount limit and a list of Account2 entries to
 * BaseResponse2. There are no setters, so the values come from deserialization.
 */
package app.deposit5;

import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.customer.BaseResponse2;

public final class AccountSummary extends BaseResponse2 {
    public AccountSummary() {
        super();
    }

    @Expose
    @SerializedName("remainingAmountLimit")
    private double remainingAmountLimit;

    @Expose
    @SerializedName("accountSummary")
    private List<Account2> accountSummary;

    /**
     * Returns null when the JSON lacked the accountSummary key, because Gson leaves absent fields
     * unset.
     */
    public final List<Account2> getAccountSummary() {
        return accountSummary;
    }

    public final double getRemainingAmountLimit() {
        return remainingAmountLimit;
    }
}
