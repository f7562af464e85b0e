/*
 * Gson model of a named subcategory that holds form groups. The getters return the fields exactly
 * as parsed, so either one can be null.
 */
package forms3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormSubCategory {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("groups")
    private List<FormGroup> groups;

    public List<FormGroup> getGroups(){
        return groups;
    }

    public String getName() {
        return name;
    }
}
