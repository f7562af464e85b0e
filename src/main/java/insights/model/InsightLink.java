/*
 * Holds one selectable option of a teaser block, which Gson reads from the keys id, active,
 * navigateTarget and text; callers read the id, the text and the active flag.
 */
package insights.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsightLink {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("active")
    @Expose
    private boolean active;

    @SerializedName("navigateTarget")
    @Expose
    private String navigateTarget;

    @SerializedName("text")
    @Expose
    private String text;

    public String getId() {

        return id;
    }

    public String getText() {

        return text;
    }

    public boolean isActive() {

        return active;
    }
}
