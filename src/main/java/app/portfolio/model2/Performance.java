/*
 * Gson model of performance results: two return rates and a list of data points. Any of them stays
 * null when absent from the JSON.
 */
package app.portfolio.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Performance {

    @SerializedName("simpleRateOfReturn")
    public Double simpleRateOfReturn;

    @SerializedName("timeWeightedReturn")
    public Double timeWeightedReturn;

    @SerializedName("data")
    public List<ReturnDataPoint> data;

}
