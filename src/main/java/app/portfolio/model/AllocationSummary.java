/*
 * Gson-mapped allocation of one asset group in a portfolio, split into US, international and total
 * parts, each given as a percentage and a market value.
 */
package app.portfolio.model;

import com.google.gson.annotations.SerializedName;

public class AllocationSummary
{
    @SerializedName("usPercent")
    public Double usPercent;
    @SerializedName("usMarketValue")
    public Double usMarketValue;
    @SerializedName("internationalPercent")
    public Double internationalPercent;
    @SerializedName("internationalMarketValue")
    public Double internationalMarketValue;
    @SerializedName("totalPercent")
    public Double totalPercent;
    @SerializedName("totalMarketValue")
    public Double totalMarketValue;
}
