/*
 * Response holding the state list from the "states" key; the list stays null when that key is
 * absent.
 */
package customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatesResponse {

    @Expose
    @SerializedName("states")
    private List<State> states = null;

    public List<State> getStates() {
        return states;
    }

}
