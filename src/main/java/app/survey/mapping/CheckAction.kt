/*
 * Runs one rule type's validations against a question and records each failure as a navigation
 * error. Subclasses fix the rule type and say how to read the question id from their payload. The
 * execute method looks the question up through the listener handler. For a SurveyQuestion it
 * validates every constraint of that type. A SimpleQuestion is skipped, and any other item throws.
 */
package app.survey.mapping

import app.database.error.ExpressionMessageException
import app.device2.Log
import torvador.SurveySession
import app.survey.state.StateContext
import app.survey3.SurveyTypeHolder
import com.brabelia.mobilesdk.torvador.ValidationRuleType
import survey.model.SimpleQuestion
import survey.model.SurveyQuestion

internal abstract class CheckAction<T : SurveyTypeHolder> : StateAction<T>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: T)
    {
        val qid = getQuestionId(info)
        val type = checkType

        Log.logger.logIndented("CheckAction: ${type} ( qid=$qid )", 1)

        // Look up the question item
        val item = engineContext.listenerHandler.getQuestion(qid)

        when (item)
        {
            is SurveyQuestion ->
            {
                // Check the question's validations of this type
                for (constraint in item.filterConstraintsByType(type))
                {
                    // A null result means the constraint passed. Each non-null error is added on
                    // its own, so one question can collect several errors from one check.
                    val error = engineContext.questionState.validate(item, constraint)
                    if (error != null)
                    {
                        engineContext.navigation.addError(qid, error)
                        // The question failed its validation
                        Log.logger.logIndented("Failed ${type} ( qid=$qid )", 2)
                    }
                }
            }
            is SimpleQuestion ->
            {
                // Nothing to validate
            }
            else ->
            {
                val msg = "Invalid question item type: $qid"
                throw ExpressionMessageException(msg)
            }
        }
    }

    /**
     * Set per subclass; it decides which constraints filterConstraintsByType returns for the
     * question.
     */
    abstract val checkType: ValidationRuleType
    abstract fun getQuestionId(info: T): String
}
