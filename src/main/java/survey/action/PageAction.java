/*
 * Gson-mapped action wrapping a single TypedElement page, read from the JSON key p.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.google.gson.annotations.SerializedName;
import survey.model.TypedElement;

public final class PageAction extends SurveyTypeHolder {

    @SerializedName("p")
    private TypedElement page;

    public final TypedElement getPage() {
        return page;
    }
}
