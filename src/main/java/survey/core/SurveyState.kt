/*
 * Keeps interview control state as entries in the shared store, keyed by SurveyStateKey, plus
 * in-memory markers for the current run of states. Every setter goes through setStateValue, which
 * stamps LAST_TOUCHED with the current time before writing the value. initDefaults loads the saved
 * control values for the respondent's GUID and then writes defaults only for entries that are
 * still null, so the respondent must be set up first. finish and beginRun bracket one run:
 * beginRun clears the mark and finish sets the target that ends it.
 */
package survey.core

import com.brabelia.mobilesdk.torvador.ExitCode
import com.brabelia.mobilesdk.torvador.InterviewMode
import com.brabelia.mobilesdk.torvador.ResultStatus
import com.brabelia.mobilesdk.torvador.SurveyStateKey
import com.brabelia.mobilesdk.torvador.data.store.SurveyDataStore
import java.util.Date

class SurveyState(private val store: SurveyDataStore) : EngineComponent() {
    /** Key of the last state reached going forward; PageState compares it to spot a repeated state. */
    var lastStateKey: String? = null

    /**
     * Serialized call-block stack a procedure return restored; while it is set, a further return
     * does not capture the stack again.
     */
    var returnId: String? = null

    /** Target the current run of states finished on (an exit page id or "Internal_Stop"); null while it runs. */
    var finishedOn: String? = null
        /**
         * Only finish and beginRun change this value.
         */
        private set

    /** Ends the current run of states on [target]; the state runner stops after the running action. */
    fun finish(target: String) {
        finishedOn = target
    }

    /** Clears the finish mark before a new run of states starts. */
    internal fun beginRun() {
        finishedOn = null
    }

    // region Setters
    fun setStatus(status: String?) {
        // Like every setter here, this also refreshes LAST_TOUCHED, so each call writes two
        // entries.
        setStateValue(SurveyStateKey.STATUS.value, status)
    }

    fun setSurveyPackageVersion(packageVersion: Int?) {
        setStateValue(SurveyStateKey.SURVEY_PACKAGE_VERSION.value, packageVersion)
    }

    fun setState(state: Int?) {
        setStateValue(SurveyStateKey.STATE.value, state)
    }

    fun setStartPageContext(submissionId: String?) {
        setStateValue(SurveyStateKey.START_PAGE_CONTEXT.value, submissionId)
    }

    fun setSkipState(skipState: String?) {
        setStateValue(SurveyStateKey.SKIP_STATE.value, skipState)
    }

    fun setNavigationState(skipState: String?) {
        setStateValue(SurveyStateKey.NAVIGATION_STATE.value, skipState)
    }

    fun setLoopState(loopQualifiers: String?) {
        setStateValue(SurveyStateKey.LOOP_STATE.value, loopQualifiers)
    }

    fun setLastRenderingMode(renderingMode: Int?) {
        setStateValue(SurveyStateKey.LAST_RENDERING_MODE.value, renderingMode)
    }

    fun setLastDeviceType(deviceType: Int?) {
        setStateValue(SurveyStateKey.LAST_DEVICE_TYPE.value, deviceType)
    }

    fun setLastChannel(channel: Int?) {
        setStateValue(SurveyStateKey.LAST_CHANNEL.value, channel)
    }

    fun setInterviewStart(interviewStart: Date?) {
        setStateValue(SurveyStateKey.INTERVIEW_START.value, interviewStart)
    }

    fun setInterviewEnd(interviewEnd: Date?) {
        setStateValue(SurveyStateKey.INTERVIEW_END.value, interviewEnd)
    }

    fun setFirstQuestionOnLastPageDisplayed(questionFlags: String?) {
        setStateValue(SurveyStateKey.FIRST_QUESTION_ON_LAST_PAGE_DISPLAYED.value, questionFlags)
    }

    fun setChannels(channels: Int?) {
        setStateValue(SurveyStateKey.CHANNELS.value, channels)
    }

    fun setCallBlockState(callBlockState: String?) {
        setStateValue(SurveyStateKey.CALL_BLOCK_STATE.value, callBlockState)
    }

    // endregion Setters
    // region Getters
    val status: String?
        get() = store.get(String::class.java, SurveyStateKey.STATUS.value)
    val surveyPackageVersion: Int?
        get() = store.get(Int::class.java, SurveyStateKey.SURVEY_PACKAGE_VERSION.value)
    val state: Int?
        get() = store.get(Int::class.java, SurveyStateKey.STATE.value)
    val startPageContext: String?
        get() = store.get(String::class.java, SurveyStateKey.START_PAGE_CONTEXT.value)
    val skipState: String?
        get() = store.get(String::class.java, SurveyStateKey.SKIP_STATE.value)
    val navigationState: String?
        get() = store.get(String::class.java, SurveyStateKey.NAVIGATION_STATE.value)
    val loopState: String?
        get() = store.get(String::class.java, SurveyStateKey.LOOP_STATE.value)
    val lastRenderingMode: Int?
        get() = store.get(Int::class.java, SurveyStateKey.LAST_RENDERING_MODE.value)
    val lastDeviceType: Int?
        get() = store.get(Int::class.java, SurveyStateKey.LAST_DEVICE_TYPE.value)
    val lastChannel: Int?
        get() = store.get(Int::class.java, SurveyStateKey.LAST_CHANNEL.value)
    val channels: Int?
        get() = store.get(Int::class.java, SurveyStateKey.CHANNELS.value)
    val callBlockState: String?
        get() = store.get(String::class.java, SurveyStateKey.CALL_BLOCK_STATE.value)

    // endregion Getters
    fun initDefaults() {
        // The respondent's GUID selects the saved control data, so the respondent must already be
        // initialised.
        val guid = engineContext!!.respondent.rRespondent.guid
        val map = engineContext.surveyDataProvider.readResponseControl(guid)
        // Loading happens before the null checks, so saved values always win over the defaults
        // below.
        store.load(map)
        val status = status
        // Only a missing value is replaced; a saved empty or non-default status is kept.
        if (status == null) {
            setStatus(ResultStatus.INCOMPLETE.value)
        }
        val StateVersion = surveyPackageVersion
        if (StateVersion == null) {
            setSurveyPackageVersion(engineContext.packageVersion)
        }
        if (state == null) {
            setState(ExitCode.INTERVIEW_START.value)
        }
        val SkipState = skipState
        if (SkipState == null) {
            // A missing skip state becomes the empty string, so skipState is non-null after this
            // method.
            setSkipState("")
        }
        // Channels are defaulted before lastChannel, which copies them below.
        if (channels == null) {
            setChannels(InterviewMode.SURVEY_SDK.value)
        }
        val lastDeviceType = lastDeviceType
        if (lastDeviceType == null) {
            // Device type and rendering mode each default to 1 when unset.
            setLastDeviceType(1)
        }
        val lastRenderingMode = lastRenderingMode
        if (lastRenderingMode == null) {
            setLastRenderingMode(1)
        }
        val lastChannel = lastChannel
        if (lastChannel == null) {
            // Reads channels after its default above, so a fresh interview gets SURVEY_SDK's value
            // here too.
            setLastChannel(channels)
        }
    }

    val sStore: SurveyDataStore
        get() = store

    private fun <T> setStateValue(StateKey: String, value: T) {
        // The timestamp is written before the value it accompanies, so a default written in
        // initDefaults also moves LAST_TOUCHED.
        store.set(SurveyStateKey.LAST_TOUCHED.value, Date())
        this.store.set(StateKey, value)
    }
}
