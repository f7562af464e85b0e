/*
 * Gson-mapped jump target that addresses a state by section id (secId) and state index (sIdx).
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.google.gson.annotations.SerializedName;

public final class SectionStateRef extends SurveyTypeHolder {

    @SerializedName("secId")
    private int sectionId;

    /**
     * Both ints stay 0 when their key is missing from the JSON.
     */
    @SerializedName("sIdx")
    private int stateIndex;

    public final int getSectionId() {
        return sectionId;
    }

    public final int getStateIndex() {
        return stateIndex;
    }
}
