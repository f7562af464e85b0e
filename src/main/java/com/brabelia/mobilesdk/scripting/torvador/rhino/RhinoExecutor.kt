/*
 * Runs survey JavaScript in Rhino for one survey session and gives scripts a bridge of Kotlin
 * functions. load stores the session, builds a fresh scope and publishes the companion under the
 * global name RhinoExecutor. It then defines three host classes and evaluates the bootstrap
 * script, a lower-case polyfill and the generator code, in that order. run and runResult evaluate
 * later scripts in that same scope, so load must come first. Session and scope live in the
 * companion, so all executor instances share them and each load replaces them.
 */
package com.brabelia.mobilesdk.scripting.torvador.rhino

import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.scripting.torvador.ScriptExecutor
import com.brabelia.mobilesdk.scripting.torvador.rhino.objects.RhinoExprObj
import com.brabelia.mobilesdk.scripting.torvador.rhino.objects.RhinoSdkDeviceInfoObj
import com.brabelia.mobilesdk.scripting.torvador.rhino.objects.RhinoSdkInfoObj

import app.engine.util.EngineKeyLookup
import app.engine.util.EngineValueAccessor
import torvador.SurveySession as EngineContext
import app.database.error.ExpressionArgumentException
import engine.strings.LowerCasePolyfill
import app.device2.Log2
import app.device2.WeakReferenceDelegate

import org.mozilla.javascript.Context
import org.mozilla.javascript.JavaScriptException
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.WrappedException

internal class RhinoExecutor : ScriptExecutor {

    companion object {
        /**
         * The bridge functions read this session with !!, so a call made while it reads null
         * throws NullPointerException.
         */
        var engineContext by WeakReferenceDelegate<EngineContext?>(null)

        @Suppress("UNUSED", "unused") // accessed from javascript
        fun consoleLog(text: String) {
            Log2.logError("Survey Console: $text")
        }

        @Suppress("UNUSED", "unused") // accessed from javascript
        fun getSurveyChannel(): String {
            return EngineValueAccessor.getSdkName()
        }

        @Suppress("UNUSED", "unused") // accessed from javascript
        fun getRespondentValue(id: String): String? {
            return EngineValueAccessor.getValue(engineContext!!, id)
        }

        @Suppress("UNUSED", "unused") // accessed from javascript
        fun setRespondentValue(id: String, value: String) {
            EngineValueAccessor.setValue(engineContext!!, id, value)
        }

        @Suppress("UNUSED", "unused") // accessed from javascript
        fun getCustomData(key: String): String? {
            return EngineKeyLookup.lookupValue(engineContext!!, key)
        }

        /**
         * Every array element is stringified; the first is translated into a survey name and the
         * rest form the question path. For example, ["S", "q1", "a"] looks up path ["q1", "a"],
         * and ["S"] gives an empty path. An empty array throws, and an unknown expression returns
         * null to the script.
         */
        @Suppress("UNUSED", "unused") // accessed from javascript
        fun getForm(nativeArgs: NativeArray): RhinoExprObj? {
            val args = nativeArgs.map { it.toString() }
            if (args.isEmpty()) throw ExpressionArgumentException(args, "f()")

            val surveyName = engineContext!!.listenerHandler.translate(args.first())
            val questionPath = if (args.size > 1) args.drop(1).toMutableList() else mutableListOf()

            val exposedQuestion = engineContext!!.respondentStore.getExpression(surveyName, questionPath) ?: return null

            return RhinoExprObj(exposedQuestion, scope).apply { load() }
        }

        /**
         * Set by each load and used by every later evaluation and by getForm; reading it before
         * the first load throws UninitializedPropertyAccessException.
         */
        lateinit var scope: Scriptable

        /**
         * Undefined data, or a value that is not a Map, yields an empty map. Otherwise keys and
         * values are stringified, so {screen: "home"} becomes screen=home and a null value becomes
         * "null".
         */
        @Suppress("UNUSED", "unused") // accessed from javascript
        fun notifyEvent(event: String, customData: Any?) {
            val customDataMap = mutableMapOf<String, String>()
            if (!Undefined.isUndefined(customData)) {
                val jsMap = customData as? Map<*, *>
                jsMap?.forEach {
                    customDataMap[it.key.toString()] = it.value.toString()
                }
            }
            TriggerSDK.notifyEvent(event, customDataMap)
        }

        /**
         * Builds the custom-data map the same way as notifyEvent, but reports app feedback with no
         * event name.
         */
        @Suppress("UNUSED", "unused") // accessed from javascript
        fun notifyAppFeedback(customData: Any?) {
            val customDataMap = mutableMapOf<String, String>()
            if (!Undefined.isUndefined(customData)) {
                val jsMap = customData as? Map<*, *>
                jsMap?.forEach {
                    customDataMap[it.key.toString()] = it.value.toString()
                }
            }
            TriggerSDK.notifyAppFeedback(customDataMap)
        }
    }

    private lateinit var rhinoContext: Context

    /**
     * Each read calls Context.enter, so each call reads it once and pairs that read with the
     * Context.exit in its finally block. Level -1 makes Rhino interpret scripts rather than
     * compile them.
     */
    private val context: Context
        get() {
            return Context.enter().apply {
                setOptimizationLevel(-1)
            }
        }

    private fun map() {
        val globalWrapped = Context.javaToJS(Companion, scope)
        ScriptableObject.putProperty(scope, "RhinoExecutor", globalWrapped)

        // The last argument maps Java inheritance onto each class's JavaScript prototype chain.
        ScriptableObject.defineClass(scope, RhinoExprObj::class.java, false, true)
        ScriptableObject.defineClass(scope, RhinoSdkInfoObj::class.java, false, true)
        ScriptableObject.defineClass(scope, RhinoSdkDeviceInfoObj::class.java, false, true)

        rhinoContext.evaluateString( // rhino extensions
                scope,
                ScriptBootstrap.script,
                "rhinoExtensions",
                1,
                null)
    }

    override fun load(engineContext: EngineContext, generatorCode: String) {
        rhinoContext = context
        try {
            // Set before any script runs, because the generator code may call bridge functions
            // that read it.
            Companion.engineContext = engineContext

            scope = rhinoContext.initStandardObjects()
            map()

            rhinoContext.evaluateString( // rhino polyfill
                    scope,
                    LowerCasePolyfill.INSTANCE.toLowerPolyfillScript(),
                    "extensions",
                    1,
                    null)

            // This evaluation starts at line number 0, while the others start at 1; the value only
            // shifts line numbers in error reports.
            rhinoContext.evaluateString( // generator code
                    scope,
                    generatorCode,
                    "generatorCode",
                    0,
                    null)
        } finally {
            Context.exit()
        }
    }

    override fun run(script: String) {
        rhinoContext = context
        try {
            rhinoContext.evaluateString(
                    scope,
                    script,
                    "run",
                    1,
                    null)
        } catch (ex: JavaScriptException) { // js errors
            // Errors thrown by the script become ExpressionArgumentException, with the original as
            // cause.
            Log2.logException(ex)
            throw ExpressionArgumentException(ex.localizedMessage, ex)
        } catch (ex: WrappedException) { // java errors
            // A Java exception raised inside a host call is unwrapped and rethrown, so callers see
            // its original type.
            Log2.logThrowable(ex.wrappedException)
            throw ex.wrappedException
        } catch (ex: Exception) {
            // Here the new exception receives only the message, while runResult also passes the
            // original as cause.
            Log2.logException(ex)
            throw ExpressionArgumentException(ex.localizedMessage)
        } finally {
            Context.exit()
        }
    }

    /**
     * canConvert guards the conversion, and jsToJava performs it with an unchecked cast to T. A
     * result that cannot be converted throws ExpressionArgumentException. Errors are logged and
     * mapped as in run.
     */
    override fun <T> runResult(type: Class<T>, script: String): T {
        rhinoContext = context
        try {
            val itemValue = rhinoContext.evaluateString(
                    scope,
                    script,
                    "runResult",
                    1,
                    null)

            return if (NativeJavaObject.canConvert(itemValue, type)) {
                Context.jsToJava(itemValue, type) as T
            } else {
                throw ExpressionArgumentException("Unable to convert")
            }
        } catch (ex: JavaScriptException) {
            Log2.logException(ex)
            throw ExpressionArgumentException(ex.localizedMessage, ex)
        } catch (ex: WrappedException) {
            Log2.logThrowable(ex.wrappedException)
            throw ex.wrappedException
        } catch (ex: Exception) {
            Log2.logException(ex)
            throw ExpressionArgumentException(ex.localizedMessage, ex)
        } finally {
            Context.exit()
        }
    }
}
