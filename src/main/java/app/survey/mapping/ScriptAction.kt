/*
 * Runs the script fragment named by the action's fragmentId through the session's respondent
 * store, after logging the id, and leaves the state context unchanged.
 */
package app.survey.mapping

import app.device2.Log2
import torvador.SurveySession
import app.survey.state.StateContext
import survey.action.FragmentReference

internal class ScriptAction : StateAction<FragmentReference>() {

    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: FragmentReference) {
        Log2.logDebug("ScriptAction ( fragmentId=${info.fragmentId} )")
        engineContext.respondentStore.runCode(info.fragmentId)
    }

}
