/*
 * Moves the state context to a numbered state. The execute method logs and passes the payload's
 * state to jumpToState, which is public so it can run without a JumpInfo.
 */
package app.survey.mapping

import app.device2.Log
import app.survey.actions.JumpInfo
import torvador.SurveySession
import app.survey.state.StateContext

internal class JumpAction : StateAction<JumpInfo>()
{
    fun jumpToState(engineContext: SurveySession, stateContext: StateContext, state: Int)
    {

        Log.logger.logIndented("Jump ( state=$state )", 1)
        stateContext.jumpTo(state)
    }
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: JumpInfo)
    {
        Log.logger.logInfo("JmpAction ( state=${info.state} )")
        jumpToState(engineContext, stateContext, info.state)
    }
}
