/*
 * Gson model of deposits: total, cash and security amounts, each null when absent from the JSON.
 */
package app.portfolio.model2;

import com.google.gson.annotations.SerializedName;

public class DepositSummary {

    @SerializedName("total")
    public Double total;

    @SerializedName("cash")
    public Double cash;

    @SerializedName("security")
    public Double security;
}
