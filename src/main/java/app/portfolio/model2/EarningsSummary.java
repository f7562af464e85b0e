/*
 * Gson model of earnings: total, market gains or losses, and dividends, each null when absent.
 */
package app.portfolio.model2;

import com.google.gson.annotations.SerializedName;

public class EarningsSummary {

    @SerializedName("total")
    public Double total;

    @SerializedName("marketGainsLosses")
    public Double marketGainsLosses;

    @SerializedName("dividends")
    public Double dividends;
}
