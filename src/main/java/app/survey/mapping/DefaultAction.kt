/*
 * A fallback action for a no-op payload. It only logs the payload's type and the current state id,
 * and changes no session or state.
 */
package app.survey.mapping

import app.device2.Log
import survey.action.NoOpAction as ActionInfo
import torvador.SurveySession
import app.survey.state.StateContext

internal class DefaultAction : StateAction<ActionInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: ActionInfo)
    {
        Log.logger.logDebug("Default Action triggered: Type: ${info.type}" +
                " StateId: ${stateContext.stateId}")
    }
}
