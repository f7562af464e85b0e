/*
 * Gson model of fees or credits: total, advisory and other amounts, each null when absent.
 */
package app.portfolio.model2;

import com.google.gson.annotations.SerializedName;

public class FeesSummary {

    @SerializedName("total")
    public Double total;

    @SerializedName("advisory")
    public Double advisory;

    @SerializedName("other")
    public Double other;
}
