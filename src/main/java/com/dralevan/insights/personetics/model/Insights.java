/*
 * Gson-mapped holder for an insights response, with the list under JSON key "Insights" and a count
 * under "numOfInsights". Keys missing from the JSON leave null and zero. The count is read as
 * sent, not derived from the list.
 */
package com.dralevan.insights.personetics.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import insights.model.Insight;

import java.util.List;

@Keep
public class Insights {

    /**
     * List of insights
     */
    @SerializedName("Insights")
    @Expose
    private List<Insight> insights = null;

    /**
     * Number of insights
     */
    @SerializedName("numOfInsights")
    @Expose
    private int numberOfInsights = 0;

    public List<Insight> getInsights() {
        return insights;
    }

    public int getNumberOfInsights() {
        return numberOfInsights;
    }
}
