/*
 * Gson model for one survey response. It holds integer respondent, response and interview ids,
 * three string-to-string maps of values, and a list of interview history entries.
 * DigitalFeedbackContext is the only nullable field. All fields are private and take their
 * capitalized JSON names from the annotations.
 */
package survey.model2

import com.google.gson.annotations.SerializedName

class SurveyResponse(
    @SerializedName("RespondentId")
    private val respondentId: Int,
    @SerializedName("ResponseId")
    private val responseId: Int,
    @SerializedName("RespondentValues")
    private val respondentValues: Map<String, String>,
    @SerializedName("ResponseValues")
    private val responseValues: Map<String, String>,
    @SerializedName("ResponseControlValues")
    private val responseControlValues: Map<String, String>,
    @SerializedName("DigitalFeedbackContext")
    private val digitalFeedbackContext: FeedbackScenario?,
    @SerializedName("InterviewHistory")
    private val interviewHistory: List<String>,
    @SerializedName("InterviewId")
    private val interviewId: Int
)
