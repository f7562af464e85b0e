/*
 * Checks that a question's answer text parses as a number and that its integer and fractional
 * digit counts fit a PrecisionConstraint. validateConstraint reads the root declarator's value as
 * a String and passes it to buildNumericError, which maps the result of checkNumberFormat to an
 * error with a localized message. The ALWAYS policy means the base class never skips this check.
 */
package app.survey.validation

import app.survey.rules.PrecisionConstraint
import com.brabelia.mobilesdk.torvador.ReturnPolicy
import com.brabelia.mobilesdk.torvador.ValidationType
import com.brabelia.mobilesdk.torvador.validators.ValidationResult
import survey.core.SurveyError
import survey.core.TemplateRenderer
import survey.model.SurveyQuestion
import torvador.SurveySession

/**
 * Check Number format
 */
class NumericValidator :
    AbstractConstraintValidator<PrecisionConstraint>(PrecisionConstraint::class.java) {
    override fun getMode() = ReturnPolicy.ALWAYS

    override fun validateConstraint(
        engineContext: SurveySession,
        constraint: PrecisionConstraint,
        questionItem: SurveyQuestion,
    ): SurveyError? {
        return NumericRules.buildNumericError(engineContext,
            constraint,
            engineContext.pageController.getValue(String::class.java,
                questionItem.getRootDeclarator()),
            questionItem)
    }

    companion object NumericRules {
        fun checkNumberFormat(
            constraint: PrecisionConstraint,
            textValue: String?,
        ): ValidationResult {
            var precision = 0
            var scale = 0
            var valueDecimal: Double?

            textValue ?: return ValidationResult.OK

            val localize = textValue.trim()

            // A null answer has already passed as OK. The parsed Double only serves to reject
            // non-numeric text; the digit counts below come from the trimmed string itself.
            valueDecimal = localize.toDoubleOrNull()
            valueDecimal ?: return ValidationResult.NOT_NUMERIC

            scale = constraint.scale
            precision = constraint.precision

            // precision is the total digit count, so removing scale leaves the allowed integer
            // digits. Example: precision 5 and scale 2 allow 3 integer digits, so 123.45 is OK,
            // 1234.5 is a PRECISION_ERROR and 12.345 is a SCALE_ERROR.
            if (scale > 0) precision = precision - scale

            var rightSignificand = 0
            var leftSignificand = 0

            val splitLst = localize.split(".")
            splitLst.firstOrNull()?.let {
                // A leading minus sign does not count as a digit, so "-123" has 3 integer digits.
                // Leading zeros are not significant, so "0.5" has 0 integer digits.
                leftSignificand =
                    it.removePrefix("-").trimStart('0').length
            }

            // Fractional digits are counted only when the text splits into exactly two parts
            // around one dot. With scale 0, any fractional digit, as in 1.5, is a SCALE_ERROR.
            splitLst.lastOrNull()?.let { if (splitLst.size == 2) rightSignificand = it.length }
            return when {
                // The integer check runs first, so a value that is too long on both sides reports
                // PRECISION_ERROR.
                leftSignificand > precision -> ValidationResult.PRECISION_ERROR
                rightSignificand > scale -> ValidationResult.SCALE_ERROR
                else -> ValidationResult.OK
            }
        }

        fun buildNumericError(
            engineContext: SurveySession,
            constraint: PrecisionConstraint,
            value: String?,
            questionItem: SurveyQuestion,
        ): SurveyError? {
            return when (checkNumberFormat(constraint, value)) {
                ValidationResult.NOT_NUMERIC -> {
                    // Only the not-numeric message is rendered, with the question's id put in as
                    // NUMERIC_ERRORS; the other two errors use their text as is.
                    val errorMsg = TemplateRenderer(engineContext)
                        .putVariable("NUMERIC_ERRORS", questionItem.id)
                        .setTemplate(engineContext.scriptState.getText("WI_NUMERIC_ERROR_11"))
                        .render()
                    SurveyError(ValidationType.NUMBER, constraint, errorMsg)
                }
                ValidationResult.PRECISION_ERROR -> SurveyError(ValidationType.NUMBER,
                    constraint,
                    engineContext.scriptState.getText("WI_PRECISION_ERROR_11"))
                ValidationResult.SCALE_ERROR -> SurveyError(ValidationType.NUMBER,
                    constraint,
                    engineContext.scriptState.getText("WI_SCALE_ERROR_11"))
                else -> null
            }
        }
    }
}
