/*
 * Gson model holding the check image URL strings read from the "checkImageUrls" key; the list is
 * null if the key is missing.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckImageUrlsResponse {

    @SerializedName("checkImageUrls")
    @Expose
    private ArrayList<String> checkImageUrls;

    public ArrayList<String> getCheckImageUrls() {
        return checkImageUrls;
    }

}
