/*
 * Chooses one of four section targets for a loop and runs it through the S_JMP runner. The loop
 * statement is first resolved to its question declaration. Then the progress tracker's
 * navigateLoop reports the direction, which picks back, forward, exit-back or exit-forward.
 */
package app.survey.mapping

import app.database.error.ExpressionMessageException
import app.device2.Log
import app.survey.actions.LoopInfo
import survey.action.SectionStateRef as TargetInfo
import torvador.SurveySession
import app.survey.state.ActionRegistry
import app.survey.state.StateContext
import com.brabelia.mobilesdk.torvador.NavigationAction
import com.brabelia.mobilesdk.torvador.ProcedureOpCode

internal class LoopAction : StateAction<LoopInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: LoopInfo)
    {
        Log.logger.logInfo("LoopAction ( loopStmt=${info.loopStmt} )")
        // The runner is fetched before any navigation, so a missing or mistyped S_JMP registration
        // throws even when no jump would follow.
        val sectionAction = ActionRegistry[ProcedureOpCode.S_JMP] as? SectionJumpAction
            ?: throw ExpressionMessageException("Cannot cast action runner: Type=${ProcedureOpCode.S_JMP}, Cast=${SectionJumpAction::class}")
        val declaration = engineContext.listenerHandler.getLoopQuestion(info.loopStmt)
        val navAction = engineContext.progress.navigateLoop(declaration)
        // Any navigation action other than these four ends execute early without jumping.
        val target: TargetInfo = when (navAction)
        {
            NavigationAction.GOING_BACK -> info.back
            NavigationAction.GOING_FORWARD -> info.forward
            NavigationAction.EXIT_GOING_BACK -> info.exitBack
            NavigationAction.EXIT_GOING_FORWARD -> info.exitForward
            else -> return
        }

        // Jump to the target
        sectionAction.run(engineContext, stateContext, target)
    }
}
