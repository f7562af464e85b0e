/*
 * Handles back-button page directives by updating the session's metadata store. Every other
 * directive type is ignored.
 */
package app.survey.mapping

import app.device2.Log
import survey.action.ParamAction as DirectiveInfo
import torvador.SurveySession
import app.survey.state.StateContext
import com.brabelia.mobilesdk.torvador.PageType

internal class DirectiveAction : StateAction<DirectiveInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: DirectiveInfo)
    {
        Log.logger.logInfo("DirectiveAction ( type=${info.param} )")
        when (info.param)
        {
            PageType.NO_BACK_BUTTON, PageType.ALLOW_BACK_BUTTON ->
            {
                // Push the directive for this state, or pop the metadata back to it
                val stateId = stateContext.stateId
                val aborted = engineContext.aborted
                val metadataStore = engineContext.metadataStore
                // When the session is aborted, the directive is pushed under the current state id.
                // Otherwise the store is popped back to that state, and the param itself is not
                // used.
                if (aborted)
                    metadataStore.push(stateId, info.param)
                else
                    metadataStore.popUntil(stateId)
            }
            else -> {}
        }
    }
}
