/*
 * Evaluates a condition expression through the respondent store's script executor and then jumps
 * to the true or false branch. The branch's type picks the runner: a JumpInfo goes to the JMP
 * runner and a section reference goes to the S_JMP runner. Both runners are fetched from
 * ActionRegistry.
 */
package app.survey.mapping

import app.database.error.ExpressionMessageException
import app.device2.Log
import app.survey.actions.ConditionInfo
import app.survey.actions.JumpInfo
import survey.action.SectionStateRef as TargetInfo
import torvador.SurveySession
import app.survey.state.ActionRegistry
import app.survey.state.StateContext
import com.brabelia.mobilesdk.torvador.ProcedureOpCode

internal class ConditionAction : StateAction<ConditionInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: ConditionInfo)
    {
        Log.logger.logInfo("ConditionAction ( expression=${info.expression} )")
        // Run the expression's generated function for its boolean result
        val respondentStore = engineContext.respondentStore
        // The expression text is wrapped into a call of the form runcode_<expression>__(). For an
        // expression named x, the executor runs runcode_x__().
        val expr = "runcode_${info.expression}__()"
        val result: Boolean = respondentStore.scriptExecutor2.runResult<Boolean>(Boolean::class.java, expr)

        // Determine which branch to take and run its jump
        val jumpAction = ActionRegistry[ProcedureOpCode.JMP] as? JumpAction
            ?: throw ExpressionMessageException("Cannot cast action runner: Type=${ProcedureOpCode.JMP}, Cast=${JumpAction::class}")
        // Both runners are looked up before the branch is chosen, so a wrong registration throws
        // even when that branch is not taken.
        val disp = ActionRegistry[ProcedureOpCode.S_JMP] as? SectionJumpAction
            ?: throw ExpressionMessageException("Cannot cast action runner: Type=${ProcedureOpCode.S_JMP}, Cast=${SectionJumpAction::class}")
        val target = if (result) info.trueBranch else info.falseBranch
        // A target of any other type matches neither case, so nothing runs and no jump happens.
        when (target)
        {
            is JumpInfo -> jumpAction.run(engineContext, stateContext, target)
            is TargetInfo -> disp.run(engineContext, stateContext, target)
        }
    }
}
