/*
 * Holds one chart slice that Gson fills from the JSON keys index, value, category and highlight,
 * each read through a getter.
 */
package insights.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChartSlice {

    @SerializedName("index")
    @Expose
    private int index;

    @SerializedName("value")
    @Expose
    private float value;

    @SerializedName("category")
    @Expose
    private String category;

    /**
     * Stays false when the JSON omits the key, just as index and value stay 0.
     */
    @SerializedName("highlight")
    @Expose
    private boolean highlight;

    public String getCategory() {

        return category;
    }

    public int getIndex() {

        return index;
    }

    public float getValue() {

        return value;
    }

    public boolean isHighlight() {

        return highlight;
    }

}
