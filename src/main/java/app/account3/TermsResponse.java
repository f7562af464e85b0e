/*
 * The top level of the parsed terms reply. It holds a list of term groups, which is null when the
 * JSON has no "terms" key.
 */
package app.account3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TermsResponse {

    @Expose
    @SerializedName("terms")
    private ArrayList<TermFrequencyGroup> terms;

    /* Constructors */

    public TermsResponse() {}

    /* Getters */

    public ArrayList<TermFrequencyGroup> getTerms() {
        return terms;
    }

}
