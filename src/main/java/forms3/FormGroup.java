/*
 * Gson model of a named group of forms, the level between a subcategory and its forms. A missing
 * forms key leaves the list null.
 */
package forms3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormGroup {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("forms")
    private List<FormData2> forms;

    public List<FormData2> getForms(){
        return forms;
    }

    public String getName() {
        return name;
    }
}
