/*
 * Accepts every FragmentConstraint: validateConstraint returns null without reading the answer, so
 * skipping under FORWARD makes no difference to the result.
 */
package app.survey.validation

import app.survey.rules.FragmentConstraint
import com.brabelia.mobilesdk.torvador.ReturnPolicy
import survey.core.SurveyError
import survey.model.SurveyQuestion
import torvador.SurveySession

/**
 * Validator that never reports an error.
 */
class UnrestrictedValidator :
    AbstractConstraintValidator<FragmentConstraint>(FragmentConstraint::class.java) {

    override fun getMode() = ReturnPolicy.FORWARD

    override fun validateConstraint(
        engineContext: SurveySession,
        constraint: FragmentConstraint,
        questionItem: SurveyQuestion,
    ): SurveyError? = null
}
