package app.survey.mapping

import app.device2.Log
import survey.action.PageAction as DisplayInfo
import torvador.SurveySession
import app.survey.state.StateContext

/** Enters the page into the page state and finishes on a pending page, if there is one. */
internal class DisplayAction : StateAction<DisplayInfo>()
{
    /**
     * Marks the state as displayed even if a pending page then finishes the run.
     */
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: DisplayInfo)
    {
        // Enter this current page into the PageState's page-map
        engineContext.pageState.loadPageItem(stateContext, info.page)

        Log.logger.logInfo(("DisplayAction ( page=${engineContext.pageState.pages.keys} ): INORDER"))
        stateContext.isDisplayed = true

        if (engineContext.pageState.pending.isNotEmpty())
        {
            // Fetch the first item in the pending page-list as the target jump-page
            val target_page = engineContext.pageState.pending.first()
            engineContext.navigator.finish(target_page)
        }
    }
}
