package app.survey.actions

import app.survey3.SurveyTypeHolder
import com.brabelia.mobilesdk.torvador.LoopBoundary
import com.google.gson.annotations.SerializedName
import survey.action.SectionStateRef

/*
 * Gson-mapped payloads of the state actions, one class per procedure op code ("t" is read by
 * SurveyTypeHolder); the keys are those of the matching models in survey.action.
 */

/** JMP: the state to go to. */
class JumpInfo(@SerializedName("id") val state: Int) : SurveyTypeHolder()

/** ERR_JMP: the state to go to when the page has errors. */
class ErrorJumpInfo(@SerializedName("id") val state: Int) : SurveyTypeHolder()

/** CND: the script fragment to evaluate and the jump (JumpInfo or SectionStateRef) taken for each result. */
class ConditionInfo(
    @SerializedName("fid") val expression: Int,
    @SerializedName("trueJmpAc") val trueBranch: SurveyTypeHolder?,
    @SerializedName("falseJmpAc") val falseBranch: SurveyTypeHolder?
) : SurveyTypeHolder()

/** LOOP: the loop question and the section state to go to for each way of moving through it. */
class LoopInfo(
    @SerializedName("lid") val loopStmt: String,
    @SerializedName("fwdJmpAc") val forward: SectionStateRef,
    @SerializedName("bckJmpAc") val back: SectionStateRef,
    @SerializedName("lFwdJmpAc") val exitForward: SectionStateRef,
    @SerializedName("lBckJmpAc") val exitBack: SectionStateRef
) : SurveyTypeHolder()

/** CALLBLOCK: the section (block) to run and where to come back. */
class JumpToSectionInfo(
    @SerializedName("blockName") val sectionName: String,
    @SerializedName("retId") val index: Int,
    @SerializedName("blockType") val boundary: LoopBoundary
) : SurveyTypeHolder()

/** PRE_PROC: the question to prepare. */
class PreProcInfo(@SerializedName("qid") val questionStmt: String) : SurveyTypeHolder()

/** STORE: the question whose answer is stored. */
class StoreInfo(@SerializedName("qid") val questionStmt: String) : SurveyTypeHolder()

/** C_REQ, C_RG, C_SIZE, C_NUM, CHECK_XSS_SAFE, CONTROL_MULTI_ITEMS_SELECTED, V_SCRIPT: the question to check. */
class RequiredCheckInfo(@SerializedName("qid") val questionId: String) : SurveyTypeHolder()
class RangeCheckInfo(@SerializedName("qid") val questionId: String) : SurveyTypeHolder()
class SizeCheckInfo(@SerializedName("qid") val questionId: String) : SurveyTypeHolder()
class NumberCheckInfo(@SerializedName("qid") val questionId: String) : SurveyTypeHolder()
class XssSafeCheckInfo(@SerializedName("qid") val questionId: String) : SurveyTypeHolder()
class MultiItemSelectedCheckInfo(@SerializedName("qid") val questionId: String) : SurveyTypeHolder()
class ScriptCheckInfo(@SerializedName("qid") val questionId: String) : SurveyTypeHolder()
