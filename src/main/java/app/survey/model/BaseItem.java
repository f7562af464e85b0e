/*
 * Gson base model holding an item's role and code, read from the JSON keys "t" and "c"; absent
 * keys leave them null.
 */
package app.survey.model;

import com.brabelia.mobilesdk.torvador.ItemRole;
import com.google.gson.annotations.SerializedName;

/** JSON model of generic item. */
public class BaseItem {
    @SerializedName("t")
    private ItemRole type;
    @SerializedName("c")
    private String code;

    public final String getCode() {
        return code;
    }

    public final ItemRole getType() {
        return type;
    }
}
