package app.survey.model;

import com.brabelia.mobilesdk.torvador.a_2;
import com.google.gson.annotations.SerializedName;

/** JSON model of generic item. */
public class BaseItem {
    @SerializedName("t")
    private a_2 type;
    /**
     * Gson leaves this null when the "c" key is absent.
     */
    @SerializedName("c")
    private String code;

    public final String getCode() {
        return code;
    }

    public final a_2 getType() {
        return type;
    }
}
