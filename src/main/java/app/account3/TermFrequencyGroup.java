/*
 * Groups one term with the posting frequencies offered for it. Gson fills both fields.
 */
package app.account3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TermFrequencyGroup {

    @Expose
    @SerializedName("term")
    private String term;
    /**
     * The JSON key is interestPostingFrequencies. The no-argument constructor starts the list
     * empty. The getter returns this same list, not a copy.
     */
    @Expose
    @SerializedName("interestPostingFrequencies")
    private final ArrayList<FrequencyOption> postingFrequencies;

    /* Constructors */

    public TermFrequencyGroup() {
        this.postingFrequencies = new ArrayList<>();
    }

    /* Getters */

    public String getTerm() {
        return term;
    }

    public ArrayList<FrequencyOption> getPostingFrequencies() {
        return postingFrequencies;
    }

}
