/*
 * Gson model of a named form category that holds its subcategories. Because the fields carry
 * @Expose, they still take part when Gson is set to skip fields without that annotation.
 */
package forms3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormCategory {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("subCategories")
    private List<FormSubCategory> subCategories;

    public String getName(){
        return name;
    }

    public List<FormSubCategory> getSubCategories(){
        return subCategories;
    }
}
