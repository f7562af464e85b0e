/*
 * Maps each procedure op code to the single runner that executes it. The map and every runner in
 * it are built once, when the object is first used, and each lookup of an op code returns that
 * same instance. get falls back to defaultAction for unmapped or null codes. getAs casts that
 * result and throws ExpressionMessageException on a mismatch, so asking for an unmapped code fails
 * unless DefaultAction is an instance of the requested class.
 */
package app.survey.state

import app.database.error.ExpressionMessageException
import app.survey.mapping.ConditionAction
import app.survey.mapping.DefaultAction
import app.survey.mapping.DirectiveAction
import app.survey.mapping.DisplayAction
import app.survey.mapping.ErrorJumpAction
import app.survey.mapping.ExitAction
import app.survey.mapping.JumpAction
import app.survey.mapping.LoopAction
import app.survey.mapping.MultiItemSelectedCheckAction
import app.survey.mapping.NumberCheckAction
import app.survey.mapping.PreProcAction
import app.survey.mapping.ProcedureReturnAction
import app.survey.mapping.RangeCheckAction
import app.survey.mapping.RequiredCheckAction
import app.survey.mapping.ScriptAction
import app.survey.mapping.ScriptCheckAction
import app.survey.mapping.SectionAction
import app.survey.mapping.SectionJumpAction
import app.survey.mapping.SizeCheckAction
import app.survey.mapping.StartAction
import app.survey.mapping.StatusAction
import app.survey.mapping.StopAction
import app.survey.mapping.StoreAction
import app.survey.mapping.XssSafeCheckAction
import com.brabelia.mobilesdk.torvador.ProcedureOpCode
import com.brabelia.mobilesdk.torvador.runner.stateaction.StateActionRunner

/**
 * The runner of each state action type; one shared instance per op code. The pairs follow the
 * payload classes ActionInfoDeserializer reads for each op code; types without a runner of their
 * own get [DefaultAction], which only logs.
 */
internal object ActionRegistry {

    /**
     * One shared fallback serves every op code missing from runners, so all such lookups get the
     * same object.
     */
    private val defaultAction = DefaultAction()

    /**
     * Each runner is constructed once here, so any state a runner keeps is shared by all actions
     * of its op code. mapOf also keeps only the last pair for a repeated key, so a second entry
     * for the same op code would replace the first without error.
     */
    private val runners: Map<ProcedureOpCode, StateActionRunner> = mapOf(
        ProcedureOpCode.STATUS to StatusAction(),
        ProcedureOpCode.JMP to JumpAction(),
        ProcedureOpCode.S_JMP to SectionJumpAction(),
        ProcedureOpCode.CALLBLOCK to SectionAction(),
        ProcedureOpCode.SCRIPT to ScriptAction(),
        ProcedureOpCode.DISPLAY to DisplayAction(),
        ProcedureOpCode.PROC_RET to ProcedureReturnAction(),
        ProcedureOpCode.START to StartAction(),
        ProcedureOpCode.STOP to StopAction(),
        ProcedureOpCode.EXIT to ExitAction(),
        ProcedureOpCode.PRE_PROC to PreProcAction(),
        ProcedureOpCode.STORE to StoreAction(),
        ProcedureOpCode.C_REQ to RequiredCheckAction(),
        ProcedureOpCode.ERR_JMP to ErrorJumpAction(),
        ProcedureOpCode.CND to ConditionAction(),
        ProcedureOpCode.DIRECTIVE to DirectiveAction(),
        ProcedureOpCode.C_NUM to NumberCheckAction(),
        ProcedureOpCode.C_RG to RangeCheckAction(),
        ProcedureOpCode.C_SIZE to SizeCheckAction(),
        ProcedureOpCode.CHECK_XSS_SAFE to XssSafeCheckAction(),
        ProcedureOpCode.CONTROL_MULTI_ITEMS_SELECTED to MultiItemSelectedCheckAction(),
        ProcedureOpCode.LOOP to LoopAction(),
        ProcedureOpCode.V_SCRIPT to ScriptCheckAction()
    )

    /**
     * A null type finds no entry and returns defaultAction, so this never returns null; for
     * example, CND yields the shared ConditionAction instance.
     */
    operator fun get(type: ProcedureOpCode?): StateActionRunner = runners[type] ?: defaultAction

    /** The runner of [type] as [T]; a runner of another class throws. */
    inline fun <reified T : StateActionRunner> getAs(type: ProcedureOpCode): T =
        get(type) as? T
            ?: throw ExpressionMessageException("Cannot cast action runner: Type=$type, Cast=${T::class}")
}
