/*
 * Adds the declarator id, read from JSON key "declId", to the inherited type and code.
 */
package app.survey.model;

import com.google.gson.annotations.SerializedName;

/** JSON model of declarator item. */
public final class Declarator extends BaseItem {
    @SerializedName("declId")
    private String declaratorId;

    public final String getDeclaratorId() {
        return declaratorId;
    }
}
