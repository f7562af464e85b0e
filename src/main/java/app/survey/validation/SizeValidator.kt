/*
 * Rejects an answer whose text is longer than a WidthConstraint's fieldWidth. validateConstraint
 * reads the root declarator's value as a String, and buildSizeError renders the too-long message
 * with MAX_SIZE set to fieldWidth. The ALWAYS policy means the base class never skips this check.
 */
package app.survey.validation

import app.survey.rules.WidthConstraint
import com.brabelia.mobilesdk.torvador.ReturnPolicy
import com.brabelia.mobilesdk.torvador.ValidationType
import survey.core.SurveyError
import survey.core.TemplateRenderer
import survey.model.SurveyQuestion
import torvador.SurveySession

class SizeValidator :
    AbstractConstraintValidator<WidthConstraint>(WidthConstraint::class.java) {
    override fun getMode() = ReturnPolicy.ALWAYS

    override fun validateConstraint(
        engineContext: SurveySession,
        constraint: WidthConstraint,
        questionItem: SurveyQuestion,
    ): SurveyError? {
        return SizeRules
            .buildSizeError(engineContext,
                constraint,
                engineContext.pageController.getValue(String::class.java,
                    questionItem.getRootDeclarator()))
    }

    companion object SizeRules {
        fun buildSizeError(engineContext: SurveySession,
                           constraint: WidthConstraint,
                           value: String?,
        ): SurveyError? {
            return if (!isWithinLimit(constraint, value)) {
                val error = engineContext.scriptState.getText("WI_TOO_LONG_11")
                val errorMsg = TemplateRenderer(engineContext)
                    .setTemplate(error)
                    .putVariable("MAX_SIZE", constraint.fieldWidth.toString())
                    .render()
                SurveyError(ValidationType.SIZE, constraint, errorMsg)
            }
            else null
        }

        /**
         * Null passes, and a length equal to fieldWidth also passes: with fieldWidth 5, abcde is
         * accepted and abcdef is rejected. Length is String.length, which counts UTF-16 chars.
         */
        fun isWithinLimit(constraint: WidthConstraint, value: String?) =
            (value == null || value.length <= constraint.fieldWidth)
    }
}
