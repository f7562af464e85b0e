package app.survey.mapping

import app.device2.Log
import app.survey.actions.StoreInfo
import torvador.SurveySession
import app.survey.state.StateContext
import survey.model.SurveyQuestion

/** Applies a question's declarators to the page controller when it is hidden by masking and cleaned on masking. */
internal class StoreAction : StateAction<StoreInfo>()
{
    /**
     * Does nothing when the statement resolves to something other than a SurveyQuestion.
     */
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: StoreInfo)
    {
        Log.logger.logInfo("StoreAction ( questionStmt=${info.questionStmt} )")
        // Look up the question item for the statement
        val qiid = engineContext.listenerHandler.getQuestion(info.questionStmt)

        // Check if the question is hidden by expression masking
        val q = qiid as? SurveyQuestion ?: return
        // Both conditions are required; a hidden question that is not cleaned on masking keeps its
        // declarator values.
        if (q.isHiddenByMask(engineContext) && q.cleanOnMasking)
        {
            // If the question is hidden and being cleaned on masking, then clean all of the question's declarators
            val disp = q.declarators
            for (declarator in disp)
                // Each declarator's value is handed to the page controller, in the order the
                // declarators are iterated.
                engineContext.pageController.resetValue(declarator.value)
        }
    }
}
