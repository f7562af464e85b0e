package com.brabelia.mobilesdk.core.framework

import actions.CallBlockActionInfo
import actions.ConditionActionInfo
import actions.ControlMultiItemsSelectedActionInfo
import actions.DirectiveActionInfo
import actions.DisplayActionInfo
import actions.ErrorJumpActionInfo
import actions.GenericActionInfo
import actions.JumpActionInfo
import actions.LoopActionInfo
import actions.NumberActionInfo
import actions.PreProcActionInfo
import actions.RangeActionInfo
import actions.RequestActionInfo
import actions.ScriptActionInfo
import actions.SizeActionInfo
import actions.StatusActionInfo
import actions.StoreActionInfo
import actions.SubJumpActionInfo
import actions.VScriptActionInfo
import actions.XssSafeActionInfo
import com.brabelia.mobilesdk.torvador.ProcedureOpCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.survey3.SurveyTypeHolder

/**
 * Maps each procedure op code in "t" to its action info class so Gson fills the right subtype.
 */
class ActionInfoDeserializer : JsonDeserializer<SurveyTypeHolder> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SurveyTypeHolder {
        val obj = json?.asJsonObject
        // The op code must be present and known; otherwise the !! throws and the whole action list
        // fails to load.
        val type = ProcedureOpCode.fromCode(obj!!["t"].asInt)!!
        return when (type) {
            // Each branch passes the whole object, including "t", to the chosen class.
            ProcedureOpCode.ERR_JMP -> context!!.deserialize(json, ErrorJumpActionInfo::class.java)
            ProcedureOpCode.CONTROL_MULTI_ITEMS_SELECTED -> context!!.deserialize(json, ControlMultiItemsSelectedActionInfo::class.java)
            ProcedureOpCode.CALLBLOCK -> context!!.deserialize(json, CallBlockActionInfo::class.java)
            ProcedureOpCode.LOOP -> context!!.deserialize(json, LoopActionInfo::class.java)
            ProcedureOpCode.DISPLAY -> context!!.deserialize(json, DisplayActionInfo::class.java)
            ProcedureOpCode.STORE -> context!!.deserialize(json, StoreActionInfo::class.java)
            ProcedureOpCode.SCRIPT -> context!!.deserialize(json, ScriptActionInfo::class.java)
            ProcedureOpCode.JMP -> context!!.deserialize(json, JumpActionInfo::class.java)
            ProcedureOpCode.S_JMP -> context!!.deserialize(json, SubJumpActionInfo::class.java)
            ProcedureOpCode.C_RG -> context!!.deserialize(json, RangeActionInfo::class.java)
            ProcedureOpCode.C_SIZE -> context!!.deserialize(json, SizeActionInfo::class.java)
            ProcedureOpCode.C_NUM -> context!!.deserialize(json, NumberActionInfo::class.java)
            ProcedureOpCode.C_REQ -> context!!.deserialize(json, RequestActionInfo::class.java)
            ProcedureOpCode.CND -> context!!.deserialize(json, ConditionActionInfo::class.java)
            ProcedureOpCode.PRE_PROC -> context!!.deserialize(json, PreProcActionInfo::class.java)
            ProcedureOpCode.CHECK_XSS_SAFE -> context!!.deserialize(json, XssSafeActionInfo::class.java)
            ProcedureOpCode.STATUS -> context!!.deserialize(json, StatusActionInfo::class.java)
            ProcedureOpCode.DIRECTIVE -> context!!.deserialize(json, DirectiveActionInfo::class.java)
            ProcedureOpCode.V_SCRIPT -> context!!.deserialize(json, VScriptActionInfo::class.java)
            else -> context!!.deserialize(json, GenericActionInfo::class.java)
        }
    }
}
