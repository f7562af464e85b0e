/*
 * Reports a REQUIRED error when a question's root declarator holds no answer. validateConstraint
 * reads that value as a String, and buildRequiredError picks the message by question type. With
 * the FORWARD policy, the base class skips this check while the session is not aborted.
 */
package app.survey.validation

import app.survey.rules.BaseConstraint
import com.brabelia.mobilesdk.torvador.QuestionType2
import com.brabelia.mobilesdk.torvador.ReturnPolicy
import com.brabelia.mobilesdk.torvador.ValidationType
import survey.core.SurveyError
import survey.model.SurveyQuestion
import torvador.SurveySession

class RequiredValidator :
    AbstractConstraintValidator<BaseConstraint>(BaseConstraint::class.java) {
    override fun getMode() = ReturnPolicy.FORWARD
    override fun validateConstraint(
        engineContext: SurveySession,
        constraint: BaseConstraint,
        questionItem: SurveyQuestion,
    ): SurveyError? {
        return RequiredRules
            .buildRequiredError(engineContext,
                constraint,
                engineContext.pageController.getValue(String::class.java,
                    questionItem.getRootDeclarator()),
                questionItem)
    }

    companion object RequiredRules {
        fun buildRequiredError(
            engineContext: SurveySession,
            constraint: BaseConstraint,
            value: String?,
            questionItem: SurveyQuestion,
        ): SurveyError? {
            return if (!hasValue(value)) {
                // SINGLE and MULTI questions get the WI_REQUIRED_11 text; every other type gets
                // the open-answer text.
                when (questionItem.type) {
                    QuestionType2.SINGLE,
                    QuestionType2.MULTI ->
                        SurveyError(ValidationType.REQUIRED,
                            constraint,
                            engineContext.scriptState.getText("WI_REQUIRED_11"))
                    else ->
                        SurveyError(ValidationType.REQUIRED,
                            constraint,
                            engineContext.scriptState.getText("WI_OPEN_REQUIRED_11"))
                }
            }
            else null
        }

        /**
         * Only null or an empty string counts as missing, so a value made only of spaces is an
         * answer.
         */
        fun hasValue(value: String?) = !(value == null || value.length == 0)
    }
}
