/*
 * Moves the state machine one step from a given index inside a section, either to one of its
 * states or out through one of its exits. The session's aborted flag picks the direction: backward
 * when aborted, forward otherwise. The resulting index is mapped to a section state, the section's
 * last state, or its forward or backward exit.
 */
package app.survey.mapping

import app.device2.Log2
import com.brabelia.mobilesdk.torvador.ExitCode
import torvador.SurveySession
import app.survey.state.StateContext
import survey.action.SectionStateRef

internal class SectionJumpAction : StateAction<SectionStateRef>() {

    /**
     * Backward subtracts one, forward adds one: index 3 gives 2 backward and 4 forward.
     */
    private fun computeNextIndex(isBackward: Boolean, sectionstate: Int): Int {
        return if (isBackward) sectionstate - 1 else sectionstate + 1
    }

    fun jumpToSection(engineContext: SurveySession, stateContext: StateContext, section: Int, sectionState: Int) {
        val errorsPresent = engineContext.navigation.hasErrors
        // When a break is pending or navigation has errors, no state is set and the skip is only
        // logged.
        if (stateContext.isBreak() || errorsPresent) {
            Log2.logIndented("SectionJump ( Break=${stateContext.isBreak()}, ErrorFlag=$errorsPresent, Redirect=,Skipping=NOT )", 1)
            return
        } else {
            val sectionInfo = engineContext.surveyState.sections[section]

            val newStateIndex = computeNextIndex(engineContext.aborted, sectionState)

            // Order matters here. A null or empty state list exits forward before any indexing.
            // The exit-code matches are checked before the size check. Example: with 3 states,
            // going forward from index 2 gives 3, which picks the forward exit unless 3 equals one
            // of the exit codes.
            stateContext.setState(
                when {
                    sectionInfo.states.isNullOrEmpty() -> sectionInfo.forwardExitStateId
                    newStateIndex == ExitCode.INTERVIEW_END.value -> sectionInfo.states.last()
                    newStateIndex == ExitCode.INTERVIEW_START.value -> sectionInfo.backwardExitStateId
                    newStateIndex >= sectionInfo.states.size -> sectionInfo.forwardExitStateId
                    else -> sectionInfo.states[newStateIndex]
                }
            )
            Log2.logIndented("\tSectionJump ( newIdx=$newStateIndex, state${stateContext.getState()} ) )", 1)
            return
        }
    }

    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: SectionStateRef) {
        Log2.logDebug("SectionJmpAction ( section=${info.sectionId}, idx=${info.stateIndex} )")
        jumpToSection(engineContext, stateContext, info.sectionId, info.stateIndex)
    }
}
