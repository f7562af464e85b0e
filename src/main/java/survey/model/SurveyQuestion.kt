/*
 * Survey question built by Gson from short JSON keys, holding its data type, a map of declarator
 * states, constraints, loop qualifiers and a mask id. After parsing, onJsonPostProcess attaches
 * each declarator to this question and registers it with the listener handler of the engine held
 * in GsonEngineHolder, so that engine must be set before parsing. Lookups lower-case the id with
 * the default locale before reading the map, so only keys stored in lower case can be found.
 */
package survey.model

import app.database.error.ExpressionMessageException
import app.survey.model.QuestionState
import app.survey.rules.Constraint
import com.brabelia.mobilesdk.core.framework.JsonPostProcessable
import com.brabelia.mobilesdk.torvador.ValidationRuleType
import com.brabelia.mobilesdk.torvador.QuestionKind
import com.google.gson.annotations.SerializedName
import java.util.Locale
import survey.engine.GsonEngineHolder
import torvador.SurveySession

open class SurveyQuestion : Question2(), JsonPostProcessable {
    @SerializedName("dt")
    lateinit var dataType: QuestionKind
        private set

    @SerializedName("decl")
    lateinit var declarators: Map<String, QuestionState>
        private set

    @SerializedName("const")
    lateinit var constraints: List<Constraint>
        private set

    @SerializedName("cleanOnMasking")
    var cleanOnMasking: Boolean = false
        private set

    @SerializedName("lq")
    lateinit var loopQualifiers: List<String>
        private set

    @SerializedName("maskId")
    private var questionMaskId: Int = 0

    fun getDeclarator(id: String): QuestionState {
        val lowerCaseId = id.lowercase(Locale.getDefault())

        // hasDeclarator lower-cases the raw id again, so Q1 and q1 both resolve to key q1; a miss
        // throws instead of returning null.
        if (!hasDeclarator(id)) {
            throw ExpressionMessageException("Cannot find declarator: $lowerCaseId")
        }

        return declarators[lowerCaseId]!!
    }

    fun hasDeclarator(id: String): Boolean {
        val lowerCaseId = id.lowercase(Locale.getDefault())

        return declarators.containsKey(lowerCaseId)
    }

    /**
     * Reads the declarator named after this question itself, with the same case folding and error
     * as getDeclarator.
     */
    fun getRootDeclarator(): QuestionState {
        val lowerCaseId = this.declaratorName().lowercase(Locale.getDefault())

        if (!hasDeclarator(this.declaratorName())) {
            throw ExpressionMessageException("Cannot find root declarator: $lowerCaseId")
        }

        return declarators[lowerCaseId]!!
    }

    /**
     * Returns a new list of the constraints of the given type in their original order, empty when
     * none match.
     */
    internal fun filterConstraintsByType(type: ValidationRuleType): List<Constraint> {
        val result = mutableListOf<Constraint>()
        for (constraint in constraints) {
            if (constraint.type == type) {
                result.add(constraint)
            }
        }
        return result
    }

    override fun onJsonPostProcess() {
        for ((id, stateData) in declarators) {
            stateData.applyItem(this, id)

            // Throws if no engine context is set while this runs; it is read once per declarator,
            // so an empty map never touches it.
            val engineContext = GsonEngineHolder.engineContext!!
            engineContext.listenerHandler.addDeclarator(id, stateData)
        }
    }

    // The mask script returns true when the question is visible.
    fun isHiddenByMask(engineContext: SurveySession): Boolean {
        // Same rule as the text question: mask id 0 never hides, any other id runs and inverts its
        // script.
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
