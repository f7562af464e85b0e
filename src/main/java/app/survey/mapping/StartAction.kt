/*
 * Marks the state context as started. It then loads the variable store and the navigator status
 * from empty strings and records the current time as the interview start.
 */
package app.survey.mapping

import app.device2.Log2
import torvador.SurveySession
import app.survey.state.StateContext
import survey.action.NoOpAction
import java.util.Date

internal class StartAction : StateAction<NoOpAction>() {
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: NoOpAction) {
        Log2.logDebug("StartAction ( )")
        stateContext.setStarted(true)
        engineContext.variableStore.load("")
        engineContext.navigator.setStatus("")
        engineContext.navigator.setInterviewStart(Date())
    }
}
