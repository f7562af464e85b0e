/*
 * Ends the survey run by logging and setting the session's finished flag, leaving the state
 * context untouched.
 */
package app.survey.mapping

import app.device2.Log
import survey.action.NoOpAction as ActionInfo
import torvador.SurveySession
import app.survey.state.StateContext

internal class ExitAction : StateAction<ActionInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: ActionInfo)
    {
        Log.logger.logInfo("ExitAction ( )")
        engineContext.finished = true
    }
}
