/*
 * Gson model of one chart point: a date string, a value and a percent return, each null when
 * absent.
 */
package app.portfolio.model2;

import com.google.gson.annotations.SerializedName;

public class ReturnDataPoint {

    @SerializedName("date")
    public String date;

    @SerializedName("value")
    public Double value;

    @SerializedName("percentReturn")
    public Double percentReturn;
}
