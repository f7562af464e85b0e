/*
 * Holds one occupation name that Gson reads from the "name" key.
 */
package customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Occupation {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
