package app.survey.mapping

import app.device2.Log2
import torvador.SurveySession
import state.StateContext
import survey.action.NoOpAction
import java.util.Date

class StartAction : StateAction<NoOpAction>() {
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: NoOpAction) {
        Log2.logger.debug("StartAction ( )")
        // Marks the state started, resets variables and status, then stamps the current time as
        // the start time.
        stateContext.setStarted(true)
        engineContext.variableStore.load("")
        engineContext.metadataStore.setStatus("")
        engineContext.navigator.setStartTime(Date())
    }
}
