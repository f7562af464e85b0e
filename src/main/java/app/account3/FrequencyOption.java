/*
 * Describes one interest posting frequency offered for a term, whether it is the default choice,
 * and which disbursement options it allows. It is filled only by Gson, since it has no setters.
 */
package app.account3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrequencyOption {

    @Expose
    @SerializedName("frequency")
    private String frequency;
    @Expose
    @SerializedName("defaultFrequency")
    private boolean defaultFrequency;
    /**
     * Null if the JSON omits the key.
     */
    @Expose
    @SerializedName("interestDisbursementOptions")
    private String[] interestDisbursementOptions;

    /* Constructors */

    public FrequencyOption() {}

    /* Getters */

    public String getFrequency() {
        return frequency;
    }

    public String[] getInterestDisbursementOptions() {
        return interestDisbursementOptions;
    }

    public boolean isDefaultFrequency() {
        return defaultFrequency;
    }

}
