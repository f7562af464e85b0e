/*
 * Contract for a script engine: load a session with generator code, then run scripts or evaluate
 * typed results.
 */
package com.brabelia.mobilesdk.scripting.torvador

import torvador.SurveySession as EngineContext

interface ScriptExecutor {
    fun load(engineContext: EngineContext, generatorCode: String)

    fun run(script: String)

    fun <T> runResult(type: Class<T>, script: String): T
}
