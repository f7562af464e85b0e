/*
 * Turns one JSON survey action into a concrete SurveyTypeHolder subtype chosen by the action's
 * integer "t" field. The code is read as a ProcedureOpCode, each listed opcode maps to exactly one
 * target class, and the Gson context then fills that class from the same JSON element. Any other
 * opcode becomes a NoOpAction rather than an error.
 */
package com.brabelia.mobilesdk.core.framework

import app.survey.actions.JumpToSectionInfo
import app.survey.actions.ConditionInfo
import app.survey.actions.MultiItemSelectedCheckInfo
import survey.action.ParamAction
import survey.action.PageAction
import app.survey.actions.ErrorJumpInfo
import survey.action.NoOpAction
import app.survey.actions.JumpInfo
import app.survey.actions.LoopInfo
import app.survey.actions.NumberCheckInfo
import app.survey.actions.PreProcInfo
import app.survey.actions.RangeCheckInfo
import app.survey.actions.RequiredCheckInfo
import survey.action.FragmentReference
import app.survey.actions.SizeCheckInfo
import survey.action.StatusAction
import app.survey.actions.StoreInfo
import survey.action.SectionStateRef
import app.survey.actions.ScriptCheckInfo
import app.survey.actions.XssSafeCheckInfo
import com.brabelia.mobilesdk.torvador.ProcedureOpCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.survey3.SurveyTypeHolder

class ActionInfoDeserializer : JsonDeserializer<SurveyTypeHolder> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SurveyTypeHolder {
        val jsonObject = json?.asJsonObject
        // Throws if json is null or not an object, or if "t" is missing; if fromCode yields null
        // for a number, the !! also throws, so only codes that map to some enum constant can reach
        // the NoOpAction fallback.
        val type = ProcedureOpCode.fromCode(jsonObject!!["t"].asInt)!!
        // Each branch hands the whole original element, "t" included, to the context under a
        // concrete class, so that class must be read by an adapter other than this deserializer.
        return when (type) {
            // Related opcodes still map to distinct classes, such as ERR_JMP to ErrorJumpInfo and
            // JMP to JumpInfo, or CALLBLOCK to JumpToSectionInfo and S_JMP to SectionStateRef; a
            // new opcode without a branch here is read as a NoOpAction.
            ProcedureOpCode.ERR_JMP -> context!!.deserialize(json, ErrorJumpInfo::class.java)
            ProcedureOpCode.CONTROL_MULTI_ITEMS_SELECTED -> context!!.deserialize(json, MultiItemSelectedCheckInfo::class.java)
            ProcedureOpCode.CALLBLOCK -> context!!.deserialize(json, JumpToSectionInfo::class.java)
            ProcedureOpCode.LOOP -> context!!.deserialize(json, LoopInfo::class.java)
            ProcedureOpCode.DISPLAY -> context!!.deserialize(json, PageAction::class.java)
            ProcedureOpCode.STORE -> context!!.deserialize(json, StoreInfo::class.java)
            ProcedureOpCode.SCRIPT -> context!!.deserialize(json, FragmentReference::class.java)
            ProcedureOpCode.JMP -> context!!.deserialize(json, JumpInfo::class.java)
            ProcedureOpCode.S_JMP -> context!!.deserialize(json, SectionStateRef::class.java)
            ProcedureOpCode.C_RG -> context!!.deserialize(json, RangeCheckInfo::class.java)
            ProcedureOpCode.C_SIZE -> context!!.deserialize(json, SizeCheckInfo::class.java)
            ProcedureOpCode.C_NUM -> context!!.deserialize(json, NumberCheckInfo::class.java)
            ProcedureOpCode.C_REQ -> context!!.deserialize(json, RequiredCheckInfo::class.java)
            ProcedureOpCode.CND -> context!!.deserialize(json, ConditionInfo::class.java)
            ProcedureOpCode.PRE_PROC -> context!!.deserialize(json, PreProcInfo::class.java)
            ProcedureOpCode.CHECK_XSS_SAFE -> context!!.deserialize(json, XssSafeCheckInfo::class.java)
            ProcedureOpCode.STATUS -> context!!.deserialize(json, StatusAction::class.java)
            ProcedureOpCode.DIRECTIVE -> context!!.deserialize(json, ParamAction::class.java)
            ProcedureOpCode.V_SCRIPT -> context!!.deserialize(json, ScriptCheckInfo::class.java)
            else -> context!!.deserialize(json, NoOpAction::class.java)
        }
    }
}
