/*
 * Lets callers load trigger scripts, send them named events with string data, and unload them,
 * each keyed by server, program and scenario.
 */
package com.brabelia.mobilesdk.scripting.trigger

interface TriggerScriptExecutor {
    fun loadScript(script: String, serverId: String, programKey: String, scenarioId: Long)

    fun notifyEvent(serverId: String, programKey: String, scenarioId: Long, event: String, data: Map<String, String>)

    fun unloadScript(serverId: String, programKey: String, scenarioId: Long)
}
