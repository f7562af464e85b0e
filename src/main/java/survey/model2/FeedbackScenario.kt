/*
 * Gson-mapped program key and integer scenario id, under capitalized JSON names.
 */
package survey.model2

import com.google.gson.annotations.SerializedName

class FeedbackScenario (
    @SerializedName("ProgramKey")
    private val programKey: String,
    @SerializedName("ScenarioId")
    private val scenarioId: Int
)
