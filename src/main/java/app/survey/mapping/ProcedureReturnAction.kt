/*
 * Handles a procedure return. It restores any loop context held on top of the variable store and
 * records whether the store is in a closed loop. It then pops the return position from the store
 * and jumps there through the action registered for JMP. The loop and closed-loop reads come
 * before the pop, since the pop changes what the store holds.
 */
package app.survey.mapping

import app.device2.Log2
import com.brabelia.mobilesdk.torvador.ProcedureOpCode
import torvador.SurveySession
import app.survey.state.ActionRegistry
import app.survey.state.StateContext
import survey.action.NoOpAction

internal class ProcedureReturnAction : StateAction<NoOpAction>() {
    private fun pushReturnPosition(torvaDor: SurveySession, stateContext: StateContext): Int {
        // A snapshot of the store is taken only when the navigator has no return id. When an id is
        // already set, nothing is reloaded below.
        val stateToReturn = if (torvaDor.navigator.returnId.isNullOrEmpty()) {
            torvaDor.variableStore.serialize()
        } else {
            null
        }
        // The popped value is both the new page index and the state that execute jumps to.
        val currentState = torvaDor.variableStore.pop()
        torvaDor.progress.pageIndex = currentState
        // Restore the saved state once popping has left the store empty
        if (stateToReturn != null && torvaDor.variableStore.serialize().isEmpty()
            && !torvaDor.aborted && !stateContext.isInterrupted()
        ) {
            torvaDor.variableStore.load(stateToReturn)
            // Storing the snapshot as returnId means later returns skip the snapshot branch while
            // that id stays non-empty.
            torvaDor.navigator.returnId = stateToReturn
        }
        return currentState
    }

    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: NoOpAction) {
        Log2.logDebug("ProcedureReturn ()")
        val loopContext = engineContext.variableStore.topLoopContext()
        // An empty loop context leaves the progress loops as they are.
        if (loopContext.isEmpty().not()) {
            engineContext.progress.restoreLoopsFromForm(loopContext)
        }
        stateContext.setInClosedLoop(engineContext.variableStore.isInClosedLoop())
        val newState = pushReturnPosition(engineContext, stateContext)
        ActionRegistry.getAs<JumpAction>(ProcedureOpCode.JMP).jumpToState(
            engineContext,
            stateContext,
            newState
        )
    }
}
