/*
 * Five percentile series of a goal projection, read from capitalised JSON keys such as
 * "Ninetieth"; a series missing from the response stays null.
 */
package app.portfolio.tier;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Percentiles {

    @SerializedName("Ninetieth")
    public List<PercentileValue> ninetieth;
    @SerializedName("SeventyFifth")
    public List<PercentileValue> seventyFifth;
    @SerializedName("Fiftieth")
    public List<PercentileValue> fiftieth;
    @SerializedName("TwentyFifth")
    public List<PercentileValue> twentyFifth;
    @SerializedName("Tenth")
    public List<PercentileValue> tenth;
}
