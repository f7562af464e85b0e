/*
 * Rejects answer text that contains both angle brackets. It reads the root declarator's value as a
 * String and returns an XSS_SAFE error with a fixed localized text. Under FORWARD_AND_BACKWARD,
 * the base class skips this check only for a question hidden by its mask.
 */
package app.survey.validation

import app.survey.rules.BaseConstraint
import com.brabelia.mobilesdk.torvador.ReturnPolicy
import com.brabelia.mobilesdk.torvador.ValidationType
import survey.core.SurveyError
import survey.model.SurveyQuestion
import torvador.SurveySession

class XssSafeValidator :
    AbstractConstraintValidator<BaseConstraint>(BaseConstraint::class.java) {
    override fun getMode() = ReturnPolicy.FORWARD_AND_BACKWARD
    override fun validateConstraint(
        engineContext: SurveySession,
        constraint: BaseConstraint,
        questionItem: SurveyQuestion,
    ): SurveyError? {
        return XssSafeRules
            .buildXssError(engineContext,
                constraint,
                engineContext.pageController.getValue(String::class.java,
                    questionItem.getRootDeclarator()))
    }

    companion object XssSafeRules {
        private val forbiddenSymbol = listOf("<", ">")

        fun buildXssError(engineContext: SurveySession,
                          constraint: BaseConstraint,
                          value: String?,
        ): SurveyError? {
            return if (!isSafe(value)) SurveyError(ValidationType.XSS_SAFE,
                constraint,
                engineContext.scriptState.getText("WI_XSS_SAFE_ERROR_11"))
            else null
        }

        /**
         * Null passes, and so does text with only one of the two symbols; both must be present for
         * isSafe to return false.
         */
        fun isSafe(text: String?) =
            text == null || !text.contains(forbiddenSymbol[0]) ||
                    !text.contains(forbiddenSymbol[1])
    }
}
