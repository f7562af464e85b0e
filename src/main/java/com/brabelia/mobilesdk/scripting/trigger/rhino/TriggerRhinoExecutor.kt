/*
 * Runs trigger scripts in one shared Rhino JavaScript scope. Construction builds the scope and
 * evaluates a global prelude. loadScript wraps each script in an immediately invoked function and
 * stores that function's event registry under a key built from server, program and scenario.
 * notifyEvent calls the prelude's dispatcher with that key, and unloadScript removes the entry.
 * Every step runs through runInContext, and the scope lives in the companion object, which scripts
 * reach as the TriggerExecutor global.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino

import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoCountersObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerContextObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerDeviceInfoObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerSdkInfoObj

import app.device2.Log2
import app.database.error.ExpressionArgumentException
import app.util2.ObjectWrappers

import org.mozilla.javascript.Context
import org.mozilla.javascript.JavaScriptException
import org.mozilla.javascript.NativeJavaClass
import org.mozilla.javascript.ScriptRuntime
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.WrappedException

internal class TriggerRhinoExecutor : TriggerScriptExecutor {
    /**
     * Joins the three ids with commas, e.g. ("s1", "p", 7) gives "s1,p,7"; load, notify and unload
     * all use this same key to find one script's registry.
     */
    private fun getKey(serverId: String, programKey: String, scenarioId: Long): String {
        return "$serverId,$programKey,$scenarioId"
    }

    /**
     * Escapes the value and wraps it in single quotes so it can be spliced into generated
     * JavaScript as a string literal, e.g. O'Neil becomes 'O\'Neil'.
     */
    private fun jsString(value: String): String {
        return "'" + ScriptRuntime.escapeString(value, '\'') + "'"
    }

    init {
        // The safe standard objects leave out Rhino's Java package access, so scripts reach Java
        // only through the objects added below; Executors, Runnable and TimeUnit are needed by the
        // prelude's setTimeout.
        runInContext { context: Context ->
            scope = context.initSafeStandardObjects()

            val executorsClass = NativeJavaClass(scope, java.util.concurrent.Executors::class.java)
            scope.put("Executors", scope, executorsClass)

            val runnableClass = NativeJavaClass(scope, java.lang.Runnable::class.java)
            scope.put("Runnable", scope, runnableClass)

            val timeUnitClass = NativeJavaClass(scope, java.util.concurrent.TimeUnit::class.java)
            scope.put("TimeUnit", scope, timeUnitClass)

            // Wraps the companion object so scripts can call TriggerExecutor.consoleLog and
            // TriggerExecutor.contextObj.
            val cl = Context.javaToJS(Companion, scope)
            ScriptableObject.putProperty(scope, "TriggerExecutor", cl)

            // Registers the host objects as JavaScript constructors, unsealed and with Java
            // inheritance mapped onto the prototype chain.
            ScriptableObject.defineClass(scope, RhinoTriggerContextObj::class.java, false, true)
            ScriptableObject.defineClass(scope, RhinoCountersObj::class.java, false, true)
            ScriptableObject.defineClass(scope, RhinoTriggerDeviceInfoObj::class.java, false, true)
            ScriptableObject.defineClass(scope, RhinoTriggerSdkInfoObj::class.java, false, true)

            // The prelude runs last because its timer setup calls Executors as soon as it is
            // evaluated.
            context.evaluateString(scope, jsGlobalScript(), "globalScript", 1, null)
        }
    }

    /**
     * Defines the globals every loaded script shares: __globalEvents maps each key to that
     * script's JsEvents registry, __notifyEvent dispatches to it and does nothing for unknown
     * keys, JsEvents runs an event's callbacks in registration order, and setTimeout schedules on
     * a single-threaded scheduled pool with ids counting up from 1.
     */
    private fun jsGlobalScript(): String {
        return """
            EventName = {
                AppForeground: '__onAppForeground',
                AppFeedback: '__onAppFeedback'
            };

            var console = { log: function(message) { TriggerExecutor.consoleLog(message) } }

            var __globalEvents = {};

            function __notifyEvent(key, event, data) {
                if (this.__globalEvents[key] != null) {
                    console.log('Notify Event: ' + event + ' for key: ' + key);
                    this.__globalEvents[key].notifyEvent(event, data);
                }
            }

            function JsEvents() {
                this.callbacks = {};

                this.on = function(event, callback) {
                    console.log('ON: ' + event + ' registered')
                    if (this.callbacks[event] == null) {
                        this.callbacks[event] = [];
                    }
                    this.callbacks[event].push(callback);
                }

                this.notifyEvent = function(event, data) {
                    if (this.callbacks[event] != null) {
                        this.callbacks[event].forEach(function(events) {
                            events(data);
                        });
                    }
                }
            }
            
            var setTimeout, clearTimeout; //, setInterval, clearInterval;

            (function () {
                var executor = new Executors.newScheduledThreadPool(1);
                var counter = 1;
                var ids = {};

                setTimeout = function (fn,delay) {
                    var id = counter++;
                    var runnable = new Runnable() {run: fn};
                    ids[id] = executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
                    return id;
                }

                clearTimeout = function (id) {
                    ids[id].cancel(false);
                    executor.purge();
                    delete ids[id];
                }

//                setInterval = function (fn,delay) {
//                    var id = counter++;
//                    var runnable = new Runnable() {run: fn});
//                    ids[id] = executor.scheduleAtFixedRate(runnable, delay, delay, TimeUnit.MILLISECONDS);
//                    return id;
//                }
//
//                clearInterval = clearTimeout;

            })()

        """.trimIndent()
    }

    /**
     * Generates an sdk() function that reads __events from the enclosing function built in
     * loadScript, so it only works when spliced there; each call builds a fresh context object
     * through contextObj. scenarioId is a Long, so it is quoted without escaping.
     */
    private fun jsIifeContextScript(serverId: String, programKey: String, scenarioId: Long): String {
        val jsonSdk: String = """
            function sdk() {
                var context = TriggerExecutor.contextObj();
                context.serverId = ${jsString(serverId)};
                context.programKey = ${jsString(programKey)};
                context.scenarioId = '$scenarioId';
                context.events = __events;
                return context;
            }
        """.trimIndent()
        return jsonSdk
    }


    /**
     * Wrapping the script in a function keeps its var declarations out of the shared scope. The
     * function returns the registry the script filled through on(), and loading the same key again
     * replaces the earlier registry.
     */
    override fun loadScript(script: String, serverId: String, programKey: String, scenarioId: Long) {
        runInContext { context: Context ->
            val key = getKey(serverId, programKey, scenarioId)
            val jsonScript: String = """
            __globalEvents[${jsString(key)}] = (function() {
                var __events = new JsEvents();

                ${jsIifeContextScript(serverId, programKey, scenarioId)}

                $script

                return __events;
            })();
            """.trimIndent()
            // The source name carries the key, so Rhino error messages point at the script that
            // failed.
            context.evaluateString(scope, jsonScript, "iife:" + key, 1, null)
        }
    }

    override fun notifyEvent(
        serverId: String,
        programKey: String,
        scenarioId: Long,
        event: String,
        data: Map<String, String>
    ) {
        val key = getKey(serverId, programKey, scenarioId)
        return runInContext { context ->
            try {
                // The data map is turned into JSON and spliced in as a JavaScript expression; for
                // an unknown key, __notifyEvent does nothing.
                context.evaluateString(
                    scope,
                    "__notifyEvent(${jsString(key)}, ${jsString(event)}, ${ObjectWrappers.wrap(data).toJson()})",
                    "notifyEvent",
                    1,
                    null
                )
            } catch (e: JavaScriptException) {
                // A value thrown by the script itself is logged and rethrown as
                // ExpressionArgumentException, with the Rhino exception as its cause.
                Log2.logException(e)
                throw ExpressionArgumentException(e.localizedMessage, e)
            } catch (e: WrappedException) {
                // An exception raised by Java code called from the script is unwrapped and
                // rethrown unchanged.
                Log2.logThrowable(e.wrappedException)
                throw e.wrappedException
            } catch (e: Exception) {
                // The two cases above are also Exceptions, so they must be caught first; anything
                // else, such as a syntax error, becomes ExpressionArgumentException without a
                // cause.
                Log2.logException(e)
                throw ExpressionArgumentException(e.localizedMessage)
            }
        }
    }

    fun runInContext(block: (Context) -> Unit) {
        // Context.enter binds a context to the current thread; the exit in finally undoes this
        // even when the block throws, so later calls on the thread see a balanced count.
        val context: Context = Context.enter()
        // Interpreted mode, no bytecode generation
        context.setOptimizationLevel(-1)
        try {
            block(context)
        } finally {
            Context.exit()
        }
    }

    /**
     * Removing the entry makes later notifyEvent calls for this key do nothing; deleting a key
     * that was never loaded has no effect in JavaScript.
     */
    override fun unloadScript(serverId: String, programKey: String, scenarioId: Long) {
        runInContext { context: Context ->
            val key = getKey(serverId, programKey, scenarioId)
            val jsonScript: String = """
                delete __globalEvents[${jsString(key)}];
            """.trimIndent()
            context.evaluateString(scope, jsonScript, "unloadScript:" + key, 1, null)
        }
    }

    companion object {
        fun consoleLog(text: String) {
            // Script console output is logged at error level with a "Trigger Console:" prefix.
            Log2.logError("Trigger Console: $text")
        }

        /**
         * Each construction of TriggerRhinoExecutor replaces this, and all instances share it; it
         * must be assigned before contextObj or any evaluation runs.
         */
        lateinit var scope: Scriptable

        /**
         * Builds a new context object in the shared scope and calls load on it before handing it
         * to sdk().
         */
        fun contextObj(): RhinoTriggerContextObj {
            val context = RhinoTriggerContextObj(scope)
            context.load()
            return context
        }
    }
}
