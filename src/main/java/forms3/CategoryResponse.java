/*
 * Gson response model whose categories field is the top of a tree that runs category, subcategory,
 * group, form.
 */
package forms3;

import app.model.customer.BaseResponse2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse extends BaseResponse2 {

    @Expose
    @SerializedName("categories")
    private List<FormCategory> categories;

    /**
     * Gson leaves this list null when the JSON has no categories key.
     */
    public List<FormCategory> getCategories(){
        return categories;
    }
}
