/*
 * Gson model of withdrawals: total, cash and security amounts, each null when absent.
 */
package app.portfolio.model2;

import com.google.gson.annotations.SerializedName;

public class WithdrawalSummary {

    @SerializedName("total")
    public Double total;

    @SerializedName("cash")
    public Double cash;

    @SerializedName("security")
    public Double security;
}
