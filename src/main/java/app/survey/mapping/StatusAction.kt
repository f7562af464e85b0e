/*
 * Forwards the payload's status to the navigator after logging it. No state change or validation
 * happens here.
 */
package app.survey.mapping

import app.device2.Log
import survey.action.StatusAction as StatusInfo
import torvador.SurveySession
import app.survey.state.StateContext

internal class StatusAction : StateAction<StatusInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: StatusInfo)
    {
        Log.logger.logInfo("StatusAction ( status=${info.status} )")
        engineContext.navigator.setStatus(info.status)
    }
}
