/*
 * Non-final base that holds an int state id from the JSON key id; FinalStateReference extends it.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class StateReference extends SurveyTypeHolder {

    @SerializedName("id")
    private int stateId;

    public final int getStateId() {
        return stateId;
    }
}
