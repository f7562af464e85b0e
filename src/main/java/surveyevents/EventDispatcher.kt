package surveyevents

import app.database.error.ExpressionMessageException
import app.device2.Log2
import app.survey.state.ActionRegistry
import app.survey.state.StateContext
import com.brabelia.mobilesdk.torvador.ExitCode
import com.brabelia.mobilesdk.torvador.ResultStatus
import torvador.SurveySession

/**
 * The survey engine's state runner. From the state an [EngineEvent] names it runs the states of the
 * survey package one after another, each state's actions in order, until a page is displayed, a
 * STOP or EXIT ends the interview, or the run is finished on a target; then it saves the
 * respondent's data.
 *
 * A jump (JMP, ERR_JMP) or a section jump (S_JMP, CALLBLOCK, LOOP) names the next state; a state
 * that names none cannot be left, which is an error of the package.
 */
internal class EventDispatcher(private val session: SurveySession) {

    fun dispatch(event: EngineEvent) {
        Log2.logInfo("EngineEvent ( code=${event.code} )")
        session.navigator.beginRun()
        session.pageState.beginRun()
        session.navigation.clear()

        // An aborted session travels backward through sections, as SectionJumpAction counts it; a
        // run that starts the interview has no direction of travel yet, any other run goes forward
        // from the page just answered.
        val backward = session.aborted
        val forward = !backward && event.code != ExitCode.INTERVIEW_START.value
        // The interview has started unless this run is the one that starts it (StartAction).
        var started = event.code != ExitCode.INTERVIEW_START.value
        var stateId = event.code
        var steps = 0

        while (true) {
            if (++steps > MAX_STATES_PER_RUN) {
                throw ExpressionMessageException("Survey states do not reach a page: last state=$stateId")
            }
            session.navigator.setState(stateId)
            session.progress.pageIndex = stateId

            val stateContext = StateContext(stateId, forward, backward, false)
            stateContext.setStarted(started)
            stateContext.setInClosedLoop(session.variableStore.isInClosedLoop())
            runActions(stateContext)
            started = stateContext.isRunning()

            if (stateContext.isInterrupted() || session.finished || session.navigator.finishedOn != null) break

            val next = stateContext.getState()
            if (next == stateId && !stateContext.isBreak()) {
                throw ExpressionMessageException("State has no next state: $stateId")
            }
            stateId = next
        }
        save()
    }

    private fun runActions(stateContext: StateContext) {
        val state = session.surveyState.getState(stateContext.stateId)
        for (action in state.actions.orEmpty()) {
            ActionRegistry[action.type].run(session, stateContext, action)
            // A jump ends the state; a display, a stop or a finish ends the run.
            if (stateContext.isBreak() || stateContext.isInterrupted() || session.finished ||
                session.navigator.finishedOn != null
            ) return
        }
    }

    /**
     * Keeps where the run stands (call blocks, back-button pages, loops) with the response control
     * values, then writes the changed values and the result status of the respondent.
     */
    private fun save() {
        val navigator = session.navigator
        navigator.setCallBlockState(session.variableStore.serialize())
        navigator.setNavigationState(session.metadataStore.toStackString())
        navigator.setLoopState(session.progress.getLoopPath())

        val status = navigator.status?.let { ResultStatus.fromValue(it) } ?: ResultStatus.INCOMPLETE
        val respondentValues = session.respondent.sStore
        val responses = session.pageController.getStore()
        val responseControls = navigator.sStore
        session.surveyDataProvider.write(
            session.respondent.identity.guid,
            status,
            respondentValues,
            responses,
            responseControls
        )
        respondentValues.clearChangeMap()
        responses.clearChangeMap()
        responseControls.clearChangeMap()
    }

    private companion object {
        /** Guards against a package whose jumps loop without ever showing a page. */
        const val MAX_STATES_PER_RUN = 10000
    }
}
