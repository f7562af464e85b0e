/*
 * Holds one chart data point that Gson reads from the JSON keys label, mode and value; callers
 * read the label and the float value.
 */
package insights.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChartPoint {

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("value")
    @Expose
    private float value;

    public String getLabel() {

        return label;
    }

    public float getValue() {

        return value;
    }

}
