/*
 * Checks a numeric answer against a DecimalRangeConstraint's optional lower and upper bounds, each
 * of which may be inclusive or exclusive. validateConstraint reads the root declarator's value as
 * a Double, and buildRangeError turns a failed isInRange into a RANGE error. Under
 * FORWARD_AND_BACKWARD, the base class skips this check only for a question hidden by its mask.
 */
package app.survey.validation

import app.survey.rules.DecimalRangeConstraint
import com.brabelia.mobilesdk.torvador.ReturnPolicy
import com.brabelia.mobilesdk.torvador.ValidationType
import survey.core.SurveyError
import survey.model.SurveyQuestion
import torvador.SurveySession

/**
 * Range validator ($min, $max, $minInclusive, $maxInclusive)
 */
class RangeValidator :
    AbstractConstraintValidator<DecimalRangeConstraint>(DecimalRangeConstraint::class.java) {
    override fun getMode() = ReturnPolicy.FORWARD_AND_BACKWARD

    override fun validateConstraint(
        engineContext: SurveySession,
        constraint: DecimalRangeConstraint,
        questionItem: SurveyQuestion,
    ): SurveyError? {
        return RangeRules.buildRangeError(engineContext,
            constraint,
            engineContext.pageController.getValue(Double::class.java,
                questionItem.getRootDeclarator()))
    }

    companion object RangeRules {
        fun buildRangeError(
            engineContext: SurveySession,
            constraint: DecimalRangeConstraint,
            value: Double?,
        ): SurveyError? {
            if (isInRange(constraint, value)) {
                return null
            }
            else {
                // The message is a fixed text with no bounds filled in.
                return SurveyError(ValidationType.RANGE,
                    constraint,
                    engineContext.scriptState.getText("WI_RANGE_ERROR_11"))
            }
        }

        fun isInRange(constraint: DecimalRangeConstraint, number: Double?): Boolean {
            // A missing value counts as in range, and a null bound is not checked at all.
            number ?: return true
            // Example: min 0 exclusive and max 10 inclusive reject 0 and 10.5 but accept 10.
            if (constraint.min != null) {
                if (constraint.isMinInclusive) {
                    if (number < constraint.min!!.toDouble()) {
                        return false
                    }
                } else {
                    if (number <= constraint.min!!.toDouble()) {
                        return false
                    }
                }
            }
            if (constraint.max != null) {
                if (constraint.isMaxInclusive) {
                    if (number > constraint.max!!.toDouble()) {
                        return false
                    }
                } else {
                    if (number >= constraint.max!!.toDouble()) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
