package app.survey.rules;

import com.google.gson.annotations.SerializedName;

/**
 * Constraint common
 */
public class Constraint {
    /**
     * Gson fills this from the JSON field "t"; it stays null if that field is absent.
     */
    @SerializedName("t")
    private com.brabelia.mobilesdk.torvador.g_2 type;

    public final com.brabelia.mobilesdk.torvador.g_2 getType() {
        return type;
    }
}
