/*
 * Gson model that maps the "correspondence" JSON array to a list of Document entries behind a
 * single getter.
 */
package documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CorrespondenceList {

    @Expose @SerializedName("correspondence")
    private List<Document> correspondence;

    public List<Document> getCorrespondence() {
        return correspondence;
    }

}
