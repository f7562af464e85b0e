/*
 * Neither the session nor the state context is read or changed, so running this action has no
 * effect on navigation, validation or stored values.
 */
package app.survey.mapping

import app.device2.Log
import app.survey.actions.PreProcInfo
import torvador.SurveySession
import app.survey.state.StateContext

/** Only logs the pre-procedure statement. */
internal class PreProcAction : StateAction<PreProcInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: PreProcInfo)
    {
        Log.logger.logInfo("PreProcAction ( questionStmt=${info.questionStmt} )")
    }
}
