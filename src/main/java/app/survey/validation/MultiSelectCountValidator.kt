/*
 * Counts the options a respondent has picked on a multi-select question and checks that number
 * against a CountConstraint's exact, minimum and maximum bounds. validateConstraint walks the
 * question's non-root declarators, collects the picked values and hands only their count to the
 * companion's buildError. buildError first asks isValidCount, then picks and renders a localized
 * message. With the FORWARD policy the base class skips this check while the session is not
 * aborted. Once the session is aborted, the check runs unless the question is hidden by its mask.
 */
package app.survey.validation

import app.survey.rules.CountConstraint
import com.brabelia.mobilesdk.torvador.QuestionFlags
import com.brabelia.mobilesdk.torvador.RequiredState
import com.brabelia.mobilesdk.torvador.ReturnPolicy
import com.brabelia.mobilesdk.torvador.ToggleState
import com.brabelia.mobilesdk.torvador.ValidationType
import survey.core.SurveyError
import survey.core.TemplateRenderer
import survey.model.SurveyQuestion
import torvador.SurveySession

class MultiSelectCountValidator :
    AbstractConstraintValidator<CountConstraint>(CountConstraint::class.java) {
    override fun getMode() = ReturnPolicy.FORWARD

    override fun validateConstraint(
        engineContext: SurveySession,
        constraint: CountConstraint,
        questionItem: SurveyQuestion,
    ): SurveyError? {
        val dataAccessor = engineContext.pageController
        val selectedValueList: MutableList<String> = mutableListOf()
        val rootElement = questionItem.getRootDeclarator()
        // The root declarator is skipped. Each other declarator is read as a String, and a null
        // value means that option is not picked.
        for ((k, declarator) in questionItem.declarators) {
            if (k == rootElement.declaratorId) continue
            val valueStr = dataAccessor.getValue(String::class.java, declarator)
            if (valueStr != null) {
                // a dichotomy item counts only when it is switched on
                if ((declarator.limit and QuestionFlags.DICHOTOMY.code) == 0 || valueStr == ToggleState.ON.value) {
                    selectedValueList.add(valueStr)
                }
            }
        }

        return MultiSelectCountRules.buildError(engineContext, constraint, selectedValueList.size)

    }

    companion object MultiSelectCountRules {
        fun buildError(
            engineContext: SurveySession,
            constraint: CountConstraint,
            count: Int,
        ): SurveyError? {
            // A passing count returns null before any renderer or text lookup is built.
            if (isValidCount(constraint, count)) return null

            val errorMsgRenderer =
                TemplateRenderer(engineContext)
                    .putVariable("MIN_ITEMS", constraint.min.toString())
                    .putVariable("MAX_ITEMS", constraint.max.toString())

            // With neither a max nor a min bound, the constraint is an exact count, and the
            // message uses `equal`. A count of 1, or no count at all, has its own singular text.
            val errorMsgTemplate =
                if (!constraint.isRangeValid and !constraint.isMinValid) {
                    // Example: a REQUIRED constraint with no bounds and no equal fails only on a
                    // count of 0, and it lands here with the singular MIN_1 text. With equal = 3
                    // and a count of 2, the code takes the plural text below and passes 3 as
                    // MIN_ITEMS.
                    if (!constraint.hasEqual() || constraint.equal == 1) {
                        val errorMsg = engineContext.scriptState.getText("WI_CTRL_ITEMS_SELECTED_MIN_1")
                        return SurveyError(
                            code = ValidationType.MULTI_SELECTED,
                            constraint = constraint,
                            message = errorMsgRenderer.setTemplate(errorMsg).render(),
                        )
                    }
                    val errorMsg = engineContext.scriptState.getText("WI_CTRL_ITEMS_SELECTED_MIN")
                    return SurveyError(
                        code = ValidationType.MULTI_SELECTED,
                        constraint = constraint,
                        message =
                        errorMsgRenderer.putVariable("MIN_ITEMS", constraint.equal.toString())
                            .setTemplate(errorMsg)
                            .render(),
                    )
                }
                else if (constraint.isRangeValid and constraint.isMinValid) {
                    // Both bounds are set here: min 2, max 4 and a count of 5 give the MINMAX text
                    // with both variables filled.
                    engineContext.scriptState.getText("WI_CTRL_ITEMS_SELECTED_MINMAX")
                }
                else {
                    // Only one bound is set here: without a valid max the min text is used,
                    // otherwise the max text.
                    if (!constraint.isRangeValid) engineContext.scriptState.getText("WI_CTRL_ITEMS_SELECTED_MIN")
                    else engineContext.scriptState.getText("WI_CTRL_ITEMS_SELECTED_MAX")
                }

            return SurveyError(
                code = ValidationType.MULTI_SELECTED,
                constraint = constraint,
                message = errorMsgRenderer.setTemplate(errorMsgTemplate).render(),
            )
        }

        /**
         * Branches are tried in order. A zero count is settled first when requiredType is REQUIRED
         * or NOT_REQUIRED, and a count equal to `equal` passes even when min or max would reject
         * it. Example: with min 2 and max 4 both valid, a count of 3 passes and a count of 1 falls
         * through to false.
         */
        fun isValidCount(constraint: CountConstraint, count: Int) =
            when {
                count == 0 && constraint.requiredType == RequiredState.NOT_REQUIRED -> {
                    true
                }
                (count == 0 && constraint.requiredType == RequiredState.REQUIRED) -> {
                    false
                }
                !constraint.hasEqual() && !constraint.isMinValid && !constraint.isRangeValid -> {
                    when {
                        ((constraint.requiredType == RequiredState.REQUIRED) && (count <= 0)) -> false
                        else -> true
                    }
                }
                (constraint.hasEqual() && count == constraint.equal) -> true
                (constraint.isMinValid && constraint.isRangeValid &&
                        (count <= constraint.max &&
                                count >= constraint.min)) -> true
                (constraint.isMinValid && !constraint.isRangeValid &&
                        (count >= constraint.min)) -> true
                (constraint.isRangeValid && !constraint.isMinValid &&
                        (count <= constraint.max)) -> true
                else -> false
            }
    }
}
