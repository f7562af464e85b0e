package app.survey3;

import com.brabelia.mobilesdk.torvador.e_2;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the type from the JSON key "t"; renaming the field is safe, changing the annotation
 * breaks parsing.
 */
public class SurveyTypeHolder {
    @SerializedName("t")
    private e_2 type;
	
	public e_2 getType() { return type; }
}
