/*
 * Gson-mapped action that carries one status string from the JSON key s.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.google.gson.annotations.SerializedName;

public final class StatusAction extends SurveyTypeHolder {

    @SerializedName("s")
    private String status;

    public final String getStatus() {
        return status;
    }
}
