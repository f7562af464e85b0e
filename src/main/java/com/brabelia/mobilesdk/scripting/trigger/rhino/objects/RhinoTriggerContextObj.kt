/*
 * Exposes a script-facing "sdk" object through which trigger scripts store and read per-program
 * preferences, read completion counters and device or SDK details, and ask the trigger layer to
 * show feedback, start surveys or download a survey. The host sets serverId, programKey and
 * scenarioId and calls load before scripts run. Every call keys its database or trigger request on
 * those values as they stand at that moment. Values are kept as text: set encodes numbers,
 * booleans and dates, and the typed getters parse them back, falling back to the script's default.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import synchronization.SyncContext as CoreContext
import com.brabelia.mobilesdk.database.DbContext
import app.trigger.TriggerContext
import com.brabelia.mobilesdk.SurveySDK
import kotlinx.coroutines.launch
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptRuntime
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import org.mozilla.javascript.annotations.JSSetter
import app.database.error.ExpressionArgumentException
import java.util.Date

class RhinoTriggerContextObj : ScriptableObject {

    /**
     * Serves both as the script-visible class name and as the constructor name looked up for the
     * prototype in load.
     */
    private val className = "sdk"

    /**
     * Only the one-argument constructor assigns this, so with the no-argument one, load and the
     * info getters fail on first access.
     */
    private lateinit var scope: Scriptable

    constructor() : super()

    constructor(scope: Any) : super() {
        // An argument that is not Scriptable fails here with a ClassCastException.
        this.scope = scope as Scriptable
    }

    fun load() {
        this.parentScope = scope
        // getClassPrototype finds the constructor registered as "sdk" in the scope and takes its
        // prototype, which makes the annotated members reachable from scripts.
        this.prototype = getClassPrototype(scope, this.className)
    }

    override fun getClassName(): String {
        return this.className
    }

    @JSFunction
    @Suppress("unused")
    @Throws(ExpressionArgumentException::class)
    fun set(key: String, value: Any?) {
        // JavaScript null and undefined both store a null value.
        if (Undefined.isUndefined(value) || value == null) {
            DbContext.requireInstance().program.createOrUpdatePref(this.serverId, this.programKey, key, null)
        } else when (value) {
            is String -> DbContext.requireInstance().program.createOrUpdatePref(
                this.serverId,
                this.programKey,
                key,
                value
            )
            is Double -> {
                // Whole numbers are stored without a fractional part
                if (value % 1 == 0.0) {
                    // Whole numbers keep no ".0", so 3.0 is stored as "3" and getInt can parse it
                    // later; NaN and infinities fail the test because their remainder is NaN, and
                    // they take the else path.
                    val intVal = value.toLong()
                    DbContext.requireInstance().program.createOrUpdatePref(
                        this.serverId,
                        this.programKey,
                        key,
                        intVal.toString()
                    )
                } else {
                    // Fractions keep Kotlin's Double text, so 2.5 is stored as "2.5".
                    DbContext.requireInstance().program.createOrUpdatePref(
                        this.serverId,
                        this.programKey,
                        key,
                        value.toString()
                    )
                }
            }
            is Boolean -> {
                // Stored as "true" or "false"; no getter here parses these back, so scripts read
                // them with getString.
                DbContext.requireInstance().program.createOrUpdatePref(
                    this.serverId,
                    this.programKey,
                    key,
                    value.toString()
                )
            }
            else -> {
                try {
                    // Any failure in this conversion is swallowed by the catch below, so such a
                    // value ends at the throw.
                    val convertedValue = Context.jsToJava(value, Date::class.java)

                    // Dates are stored as epoch milliseconds
                    if (convertedValue is Date) {
                        DbContext.requireInstance().program.createOrUpdatePref(
                            this.serverId,
                            this.programKey,
                            key,
                            convertedValue.time.toString()
                        )
                        return
                    }
                } catch (e: Exception) {
                }

                // Reached for any value that is not null, undefined, String, Double or Boolean and
                // does not convert to a Date.
                throw ExpressionArgumentException(mutableListOf(value.toString()), "set")
            }
        }
    }

    @JSFunction
    fun getString(key: String, defaultValue: Any?): String? {
        // Taken as Any so that a missing default arrives as undefined: Rhino would turn it into
        // the text "undefined" for a String parameter (and into NaN or 0 for the number ones).
        val def = if (Undefined.isUndefined(defaultValue)) null else defaultValue?.let { Context.toString(it) }
        // A missing or null default gives null as the fallback handed to getPref.
        return DbContext.requireInstance().program.getPref(this.serverId, this.programKey, key, def)
    }

    @JSFunction
    fun getNumber(key: String, defaultValue: Any?): Double? {
        // Context.toNumber follows JavaScript rules, so "12" gives 12.0 and non-numeric text gives
        // NaN.
        val def = if (Undefined.isUndefined(defaultValue)) null else Context.toNumber(defaultValue)
        val stringValue = def?.toString()
        // The default travels as text such as "7.0", which parses back cleanly below.
        val value = DbContext.requireInstance().program.getPref(this.serverId, this.programKey, key, stringValue)

        if (value != null) {
            // Stored text that is not a number, such as "abc", drops through to return the
            // default; with no default the result is null.
            val number = value.toDoubleOrNull()

            if (number != null) {
                return number.toDouble()
            }
        }

        return def
    }

    @JSFunction
    fun getInt(key: String, defaultValue: Any?): Int? {
        // toInt32 truncates and wraps as JavaScript does, so 2.9 gives 2.
        val def = if (Undefined.isUndefined(defaultValue)) null else ScriptRuntime.toInt32(defaultValue)
        val stringValue = def?.toString()
        val value = DbContext.requireInstance().program.getPref(this.serverId, this.programKey, key, stringValue)

        if (value != null) {
            // Only plain integer text parses; a stored "2.5" yields the default instead.
            val number = value.toIntOrNull()

            if (number != null) {
                return number.toInt()
            }
        }

        return def
    }

    @JSFunction
    fun getDate(key: String, defaultValue: Any?): Date? {
        val dateDefault = (if (Undefined.isUndefined(defaultValue)) null else
            Context.jsToJava(defaultValue, Date::class.java)) as? Date

        // With no default, dateDefault?.time is null and toString turns it into the text "null",
        // which fails toLongOrNull below, so the call returns null.
        val stringValue = DbContext.requireInstance().program.getPref(this.serverId, this.programKey, key,
            dateDefault?.time.toString())

        if (stringValue != null) {
            // Dates are read as epoch milliseconds, as set writes them; "0" gives the Unix epoch.
            val longVal = stringValue.toLongOrNull()?.toLong()

            if (longVal != null) {
                return Date(longVal)
            }
        }

        return dateDefault
    }

    @JSFunction
    fun appFeedback(eventData: Any?) {
        val processedData = processData(eventData)

        TriggerContext.requireContext().trigger.notifyAppFeedback(this.serverId, this.programKey, processedData)
    }

    @JSFunction
    fun getDeviceInfo(): RhinoTriggerDeviceInfoObj {
        val deviceInfo = RhinoTriggerDeviceInfoObj()

        // The new object shares this object's scope, so its getters resolve against the prototype
        // registered there.
        deviceInfo.load(this.scope)

        return deviceInfo
    }

    @JSFunction
    fun getSDKInfo(): RhinoTriggerSdkInfoObj {
        val sdkInfo = RhinoTriggerSdkInfoObj()

        sdkInfo.load(this.scope)

        return sdkInfo
    }

    @JSFunction
    fun getCounters(projectId: String): RhinoCountersObj {
        // scenarioId is a JavaScript number; toLong drops any fraction, and the default -1.0
        // becomes -1.
        val counters = DbContext.requireInstance().scenario.getCounters(this.serverId,
            this.scenarioId.toLong(), projectId)

        // Counts are widened to Double because scripts see every number as a JavaScript number.
        val countersObj = RhinoCountersObj(counters.currentHourCount.toDouble(),
            counters.currentDayCount.toDouble(), counters.currentWeekCount.toDouble(),
            counters.totalCount.toDouble())

        countersObj.load(this.scope)

        return countersObj
    }

    @JSFunction
    @Suppress("unused")
    fun downloadSurvey(surveyId: String): RhinoTriggerContextObj {
        // The download runs on this shared coroutine scope, so the script call returns at once.
        val scopeHolder = CoreContext.requireInstance().scopeHolder

        scopeHolder.launch {
            // Plain this inside launch is the CoroutineScope, hence the qualified form; serverId
            // and programKey are read when the coroutine runs, not when the script called.
            val result = SurveySDK.downloadSurveyAsync(this@RhinoTriggerContextObj.serverId, surveyId).await()

            // result.exception is forwarded as is, together with the ids, so the trigger layer can
            // report the outcome for this program and survey.
            TriggerContext.requireContext().trigger.notifyDownloadCompleted(this@RhinoTriggerContextObj.serverId,
                this@RhinoTriggerContextObj.programKey, surveyId, result.exception)
        }

        // Returning the same object lets a script chain further calls.
        return this
    }

    @JSFunction
    @Suppress("unused")
    fun startSurvey(projectId: String, defaultValue: Any?) {
        // scenarioId is passed on as the Double the script sees, while the data map is built by
        // processData.
        val processedData = processData(defaultValue)

        TriggerContext.requireContext().trigger.startSurvey(this.serverId, this.programKey, this.scenarioId,
            projectId, processedData)
    }

    @JSFunction
    @Suppress("unused")
    fun startWebSurvey(projectId: String, defaultValue: Any?) {
        val processedData = processData(defaultValue)

        TriggerContext.requireContext().trigger.startWebSurvey(this.serverId, this.programKey, this.scenarioId,
            projectId, processedData)
    }

    private fun processData(arg: Any?): MutableMap<String, String> {
        // LinkedHashMap keeps the entries in the order the source map yields them.
        val resultArgs = LinkedHashMap<String, String>()

        if (!Undefined.isUndefined(arg)) {
            // A null argument, or one that is not a Map such as a number or string, gives an empty
            // result rather than an error.
            val argArgs = arg as? Map<*, *>

            // Keys and values go through toString, so a null value becomes the text "null".
            argArgs?.map { entry ->
                resultArgs[entry.key.toString()] = entry.value.toString()
            }
        }

        return resultArgs
    }

    @get:JSGetter("serverId")
    @set:JSSetter("serverId")
    @Suppress("unused")
    var serverId: String = ""
        get() = field
        set(value) {
            field = value
        }

    @get:JSGetter("programKey")
    @set:JSSetter("programKey")
    @Suppress("unused")
    var programKey: String = ""
        get() = field
        set(value) {
            field = value
        }

    @get:JSGetter("scenarioId")
    @set:JSSetter("scenarioId")
    @Suppress("unused")
    var scenarioId: Double = -1.0
        get() = field
        set(value) {
            field = value
        }

}
