package survey.action;

import app.survey3.SurveyTypeHolder;
import com.brabelia.mobilesdk.torvador.o_2;
import com.google.gson.annotations.SerializedName;

public final class ParamAction extends SurveyTypeHolder {

    /**
     * Read from JSON key "p"; stays null when the key is absent.
     */
    @SerializedName("p")
    private o_2 param;

    public final o_2 getParam() {
        return param;
    }
}
