package app.survey.mapping

import app.device2.Log2
import torvador.SurveySession
import state.StateContext
import survey.action.FragmentReference

class ScriptAction : StateAction<FragmentReference>() {

    /**
     * Only runs the referenced script fragment; the current state is left unchanged.
     */
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: FragmentReference) {
        Log2.logger.debug("ScriptAction ( fragmentId=${info.fragmentId} )")
        engineContext.respondentStore.runScript(info.fragmentId)
    }

}
