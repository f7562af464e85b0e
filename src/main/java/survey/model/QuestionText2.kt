/*
 * Text-only question with title, text and instruction lists from JSON, plus a mask id that decides
 * visibility.
 */
package survey.model

import com.google.gson.annotations.SerializedName
import torvador.SurveySession

class QuestionText2 : Question2() {
    @SerializedName("title")
    lateinit var title: List<TextItem>
        private set

    @SerializedName("text")
    lateinit var text: List<TextItem>
        private set

    @SerializedName("inst")
    lateinit var instruction: List<TextItem>
        private set

    @SerializedName("maskId")
    private var questionMaskId: Int = 0

    // The mask script returns true when the question is visible.
    fun isHiddenByMask(engineContext: SurveySession): Boolean {
        // Mask id 0 means no mask, so the question is shown; any other id runs the script function
        // named from it, e.g. id 7 calls runcode_7__(), and the result is inverted.
        if (questionMaskId != 0) {
            val currentScriptExecutor = engineContext.engineModule.scriptExecutor
            return !(currentScriptExecutor.runResult(
                Boolean::class.java,
                "runcode_${questionMaskId}__()"
            ))
        }
        return false
    }
}
