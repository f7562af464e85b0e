/*
 * Gson-mapped reference that holds one question id as a String from the JSON key qid.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.google.gson.annotations.SerializedName;

public final class QuestionStateRef extends SurveyTypeHolder {

    @SerializedName("qid")
    private String questionId;

    public final String getQuestionId() {
        return questionId;
    }
}
