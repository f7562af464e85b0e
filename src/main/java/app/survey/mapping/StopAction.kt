/*
 * Stops the run by marking the state context as stopped. It stamps the current time as the
 * interview end in some cases, and always finishes navigation with the Internal_Stop target.
 */
package app.survey.mapping

import app.device2.Log
import survey.action.NoOpAction as ActionInfo
import torvador.SurveySession
import app.survey.state.StateContext
import java.util.Date

internal class StopAction : StateAction<ActionInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: ActionInfo)
    {
        Log.logger.logInfo("StopAction ( )")
        // Mark the state context as stopped
        stateContext.isStopped = true
        // The end time is set only when the state context is not running or the variable store is
        // finalized.
        if (!stateContext.isRunning() || engineContext.variableStore.isFinalized())
        {
            engineContext.navigator.setInterviewEnd(Date())
        }
        engineContext.navigator.finish("Internal_Stop")
    }
}
