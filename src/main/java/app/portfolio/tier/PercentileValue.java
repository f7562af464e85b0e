/*
 * One point of a projection percentile series: a date string with its value, each null if absent.
 */
package app.portfolio.tier;

import com.google.gson.annotations.SerializedName;

/**
 * Percentile Values.
 */
public class PercentileValue {

    @SerializedName("percentileDate")
    public String percentileDate;
    @SerializedName("value")
    public Double value;
}
