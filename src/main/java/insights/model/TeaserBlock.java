/*
 * Holds one block of an insight's teaser as Gson reads it from JSON. Which fields are filled
 * varies by block: text, a url, a list of options, a chart series with labels, slices with center
 * text, or a table of rows and columns. Every list, and centerText, starts as null and stays null
 * when its key is absent, so those getters can return null. getBlockType turns the blockId string
 * into an InsightElementType on each call.
 */
package insights.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.dralevan.insights.personetics.model.InsightElementType;

import java.util.List;

public class TeaserBlock {

    @SerializedName("blockId")
    @Expose
    private String blockId;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("alt")
    @Expose
    private String alt;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Stays 0 when the JSON omits index.
     */
    @SerializedName("index")
    @Expose
    private int index;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("direction")
    @Expose
    private String direction;

    @SerializedName("options")
    @Expose
    private List<InsightLink> options = null;

    @SerializedName("accessibilityCategories")
    @Expose
    private List<String> accessibilityCategories = null;

    @SerializedName("categories")
    @Expose
    private List<String> categories = null;

    @SerializedName("series")
    @Expose
    private List<ChartPoint> series = null;

    @SerializedName("seriesLabels")
    @Expose
    private List<String> seriesLabels = null;

    @SerializedName("centerText")
    @Expose
    private String centerText = null;

    @SerializedName("slices")
    @Expose
    private List<ChartSlice> slices = null;

    /**
     * Each inner list is one table row of strings; nothing here checks that a row has as many
     * entries as cols.
     */
    @SerializedName("rows")
    @Expose
    private List<List<String>> rows = null;

    @SerializedName("cols")
    @Expose
    private List<String> cols = null;

    public List<String> getAccessibilityCategories() {

        return accessibilityCategories;
    }

    public List<String> getCategories() {

        return categories;
    }

    public String getCenterText() {

        return centerText;
    }

    public List<String> getCols() {

        return cols;
    }

    public String getDate() {

        return date;
    }

    public String getUrl() {

        return url;
    }

    public List<InsightLink> getOptions() {

        return options;
    }

    public List<List<String>> getRows() {

        return rows;
    }

    public List<ChartPoint> getSeries() {

        return series;
    }

    public List<String> getSeriesLabels() {

        return seriesLabels;
    }

    public List<ChartSlice> getSlices() {

        return slices;
    }

    /**
     * Derives the element type from blockId, not from the type field, and repeats the lookup on
     * every call.
     */
    public InsightElementType getBlockType() {
        return InsightElementType.byName(blockId);
    }

    public String getText() {

        return text;
    }

}
