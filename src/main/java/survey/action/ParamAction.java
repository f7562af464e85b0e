/*
 * Gson-mapped action holding a single PageType value under the JSON key p, the same key PageAction
 * uses.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.brabelia.mobilesdk.torvador.PageType;
import com.google.gson.annotations.SerializedName;

public final class ParamAction extends SurveyTypeHolder {

    @SerializedName("p")
    private PageType param;

    public final PageType getParam() {
        return param;
    }
}
