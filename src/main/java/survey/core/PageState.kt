package survey.core

import app.database.error.ExpressionMessageException
import com.brabelia.mobilesdk.torvador.ExitCode
import com.brabelia.mobilesdk.torvador.PageType
import com.brabelia.mobilesdk.torvador.NavigationResult
import survey.model.InfoItem
import app.survey.state.StateContext
import survey.model.Question2
import survey.model.QuestionItem
import survey.model.QuestionPageItem
import survey.model.QuestionText2
import survey.model.SurveyQuestion
import survey.model.TypedElement
import torvador.SurveySession

class PageState : EngineComponent() {

    var stateCode = ExitCode.UNKOWN.getValue()
        private set
    var loaded = false
        private set

    /**
     * Ids of the visible items on the current page. */
    var itemIds = mutableListOf<String>()
        private set
    var exitItem: QuestionItem? = null
        private set
    var page: QuestionPageItem? = null
        private set
    var itemsById = mutableMapOf<String, Question2>()
        private set
    private var resultStatus = NavigationResult.NONE

    /** Page items entered during the current run of states, by the id of the state that entered them. */
    val pages = linkedMapOf<Int, TypedElement>()

    /** Ids of the exit pages entered during the current run, which the run has to finish on. */
    val pending = mutableListOf<String>()

    private fun collectRequiredItem(question: SurveyQuestion) {
        if (!question.isHiddenByMask(engineContext))
            itemIds.add(question.id)
    }

    private fun collectOptionalItem(text: QuestionText2) {
        if (!text.isHiddenByMask(engineContext))
            itemIds.add(text.id)
    }

    private fun loadExitItem(item: QuestionItem) {
        pending.add(item.questionId)
        exitItem = item
        stateCode = ExitCode.EXIT.getValue()
        // An exit item replaces any collected ids with just its question id.
        itemIds = mutableListOf(item.questionId)
        resultStatus = NavigationResult.OK
        loaded = true
    }

    private fun loadPage(stateContext: StateContext, page: QuestionPageItem) {

        // Hidden questions and texts are left out of itemIds, but every item, hidden or not, is
        // still stored in itemsById.
        page.itemIds.forEach {
            val item: Question2 = engineContext.listenerHandler.getQuestion(it)
            if (item is SurveyQuestion)
                collectRequiredItem(item)
            else if (item is QuestionText2)
                collectOptionalItem(item)
            else if (item is InfoItem)
                itemIds.add(item.id)
            itemsById[item.id] = item
        }

        this.page = page
        stateCode = page.stateCode
        resultStatus = resolveStatus(stateContext, page)
        loaded = true
    }

    /** Resolve status of the result code.
     * A status other than OK is corrected to FWD, unless the navigation is neither
     * forward nor backward, the state key differs from the last one and the page
     * has a back button. */
    private fun resolveStatus(stateContext: StateContext, pageItem: QuestionPageItem): NavigationResult {

        // The key is built from the state code already set by loadPage, so it must run after that
        // assignment.
        val currentKey = buildStateKey()
        // Fails with a NullPointerException when the page result code maps to no status.
        var status = NavigationResult.fromCode(pageItem.resultCode)!!
        var lastKey = engineContext.navigator.lastStateKey ?: ""

        if (status != NavigationResult.OK) {

            // track last navigation state
            if (stateContext.isForward()) {
                // Only forward navigation records the key, so a later non-directional visit of the
                // same state is seen as a repeat.
                engineContext.navigator.lastStateKey = currentKey
            }
            // keep the status if the state is not repeated
            else if (!stateContext.isBackward()) {
                // The original status is kept only when the state was not just recorded and the
                // page allows going back; every other non-OK case becomes FWD.
                if (lastKey != currentKey && engineContext.metadataStore.currentType() != PageType.NO_BACK_BUTTON)
                    return status
            }
            status = NavigationResult.FWD
        }

        return status
    }

    private fun reset() {
        stateCode = ExitCode.UNKOWN.getValue()
        itemIds = mutableListOf()
        exitItem = null
        page = null
        itemsById = mutableMapOf()
        resultStatus = NavigationResult.NONE
        loaded = false
    }

    /**
     * Two visits give the same key only if state code, page index and serialized variables all
     * match.
     */
    private fun buildStateKey(): String =
        "${stateCode}:${engineContext.progress.pageIndex}:${engineContext.variableStore.serialize()}"

    override fun attachEngine(engineContext: SurveySession) {
        super.attachEngine(engineContext)
        reset()
        beginRun()
    }

    /** Forgets the pages entered by the previous run of states. */
    internal fun beginRun() {
        pages.clear()
        pending.clear()
    }

    fun loadPageItem(stateContext: StateContext, pageItem: TypedElement) {
        // Each load starts from a cleared state, so nothing from the previous page remains when
        // the item type is not supported and the call throws.
        reset()
        pages[stateContext.stateId] = pageItem

        if (pageItem is QuestionItem) {
            loadExitItem(pageItem)
        } else if (pageItem is QuestionPageItem) {
            loadPage(stateContext, pageItem)
        } else throw ExpressionMessageException("Not supported page item: ${pageItem.type}")
    }

    internal val status get() = resultStatus
}
