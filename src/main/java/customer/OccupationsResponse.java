/*
 * Response holding the occupation list from the "occupations" key; getOccupations returns null
 * when that key is absent.
 */
package customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OccupationsResponse {

    @Expose
    @SerializedName("occupations")
    private List<Occupation> occupations;

    public List<Occupation> getOccupations() {
        return occupations;
    }
}
