package app.survey.validation

import app.database.error.ExpressionMessageException
import app.survey.rules.Constraint
import com.brabelia.mobilesdk.torvador.ReturnPolicy
import com.brabelia.mobilesdk.torvador.validators.ResponseValidator
import survey.core.SurveyError
import survey.model.SurveyQuestion
import torvador.SurveySession

/**
 * Abstract constraint validator
 * @constructor constraintType - type of constraint
 */
abstract class AbstractConstraintValidator<T : Constraint>(
    private val constraintType: Class<T>,
) : ResponseValidator {

    override fun validate(
        engineContext: SurveySession,
        constraint: Constraint,
        questionItem: SurveyQuestion,
    ): SurveyError? {

        // T is erased, so this cast does not check the type
        @Suppress("UNCHECKED_CAST")
        val typedConstraint = constraint as? T
            ?: throw ExpressionMessageException("""Failed to cast constraint info: Type${constraint.type}, Cast=${constraintType}""")

        // ALWAYS validators run even on questions hidden by the mask. FORWARD validators are
        // skipped entirely unless the session is aborted. In every other case, a hidden question
        // is not validated.
        return if (shouldSkip(engineContext, questionItem)) {
            null
        }
        else {
            // The constraint has already been cast here, so subclasses receive their own
            // constraint type.
            validateConstraint(engineContext, typedConstraint, questionItem)
        }
    }

    // decides whether to skip this validator by mode and hidden mask
    private fun shouldSkip(engineContext: SurveySession, questionItem: SurveyQuestion): Boolean = when {
        getMode() == ReturnPolicy.ALWAYS -> false
        getMode() == ReturnPolicy.FORWARD && !engineContext.aborted -> true
        else -> questionItem.isHiddenByMask(engineContext)
    }
    // mode for validation return policy
    abstract fun getMode(): ReturnPolicy
    /**
     * Return null when the answer passes; otherwise return the error to show.
     */
    abstract fun validateConstraint(engineContext: SurveySession,
                                    constraint: T,
                                    questionItem: SurveyQuestion): SurveyError?
}
