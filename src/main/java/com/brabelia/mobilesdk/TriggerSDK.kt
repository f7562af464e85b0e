package com.brabelia.mobilesdk

import app.database.error.ExpressionMessageException
import app.device2.Log2
import app.device2.Throttle
import app.trigger.TriggerContext
import synchronization.SyncContext as CoreContext
import com.brabelia.mobilesdk.database.externals.Program
import com.brabelia.mobilesdk.trigger.ProgramCallback
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.brabelia.mobilesdk.database.DbContext

/**
 * This class is entry point to get access to Trigger SDK.
 */
object TriggerSDK {

    /**
     * Public flag that is never read inside this object.
     */
    var testMode: Boolean = false

    private val programDownloadMutex = Mutex()
    /**
     * Tracks in-flight download tokens per server and program key; 500 is passed straight to
     * Throttle and drives how long a token may stay held.
     */
    private val tokenTimeTracker = Throttle(500)

    /**
     * Removes all programs for all servers.
     *
     * @param deletePrefs If true variables will also be removed.
     */
    fun deleteAll(deletePrefs: Boolean) {
        try {
            val servers = DbContext.requireInstance().server.getServerList()
            for (server in servers) {
                val programs = DbContext.requireInstance().program.getPrograms(server.serverId)
                for (program in programs) {
                    // The first failing program aborts the loop, and any programs still left are
                    // not deleted. Those already removed stay removed.
                    deleteProgram(server.serverId, program.programKey, deletePrefs)
                }
            }
        }catch (e: Exception){
            // Any failure, including one already wrapped by deleteProgram, is wrapped again with
            // this message.
            throw ExpressionMessageException("Failed to delete all programs", e)
        }
    }

    /**
     * Removes program from SDK.
     *
     * @param serverId Id of the server
     * @param programKey Unique key of the program on the server
     * @param deletePrefs If true variables will also be removed.
     */
    fun deleteProgram(serverId: String, programKey: String, deletePrefs: Boolean) {
        try {
            // The callback is removed and the counters are cleared before any stored data is
            // touched, so no callback fires for a program that is partly deleted.
            TriggerContext.requireContext().trigger.unregisterCallback(serverId, programKey)
            TriggerContext.requireContext().trigger.clearCounters(serverId, programKey)
            if(deletePrefs) DbContext.requireInstance().program.deletePrefs(serverId, programKey)
            DbContext.requireInstance().scenario.deleteScenarios(serverId, programKey)
            // The program row is deleted last, so a failure in an earlier step leaves the program
            // still listed and the deletion can be retried.
            DbContext.requireInstance().program.deleteProgram(serverId, programKey)
        }catch (e: Exception){
            throw ExpressionMessageException("Failed to delete program", e)
        }
    }

    /**
     * Downloads program from server.
     *
     * @param serverId Id of the server from which to download.
     * @param surveyId Key of the program or survey to download.
     *
     * @return Result of the operation. If operation failed then exception will be returned.
     */
    fun download(serverId: String, surveyId: String): ProgramDownloadResult = runBlocking { downloadAsync(serverId, surveyId).await() }

    /**
     * Downloads program from server in background.
     */
    fun downloadAsync(serverId: String, programKey: String): Deferred<ProgramDownloadResult> {
        return CoreContext.requireInstance().scopeHolder.async {
            // The mutex serialises every program download across all servers, so one slow download
            // delays all later ones, including those for other programs.
            programDownloadMutex.withLock {
                // The server id and program key are joined with a hyphen, so "a-b" with "c" and
                // "a" with "b-c" map to the same token and throttle each other.
                val token = "$serverId-$programKey"
                // Only one download per server and program key may hold the token at a time; a
                // request that cannot acquire it is reported as a success with no error, so
                // callers cannot tell a skipped download from a completed one.
                if (!tokenTimeTracker.tryAcquire(token)) {
                    Log2.logInfo("Program[$programKey] is skipped by queue")
                    return@async ProgramDownloadResult(true, null)
                }

                try {
                    CoreContext.requireInstance().requestHolder.getProgram(serverId, programKey)
                    Log2.logInfo("Program[$programKey] is successfully downloaded")
                    // The token is released only after a successful download. On failure it stays
                    // held, so repeat requests for the same program are skipped until the Throttle
                    // lets the token go by itself.
                    tokenTimeTracker.markSeen(token)
                    return@async ProgramDownloadResult(true, null)
                } catch (e: Exception) {
                    Log2.error("Failed to download trigger program", e)
                    return@async ProgramDownloadResult(false, e)
                }
            }
        }
    }

    /**
     * Downloads counters of the program from server in background.
     */
    fun downloadCountersAsync(serverId: String, programKey: String): Deferred<ProgramDownloadResult> {
        // Unlike program downloads, counter downloads take no mutex and no token, so they may run
        // in parallel and repeat freely.
        return CoreContext.requireInstance().scopeHolder.async {

            try {
                CoreContext.requireInstance().requestHolder.getCounters(serverId, programKey)
                Log2.logInfo("Counters for Program[$programKey] is successfully downloaded")
                return@async ProgramDownloadResult(true, null)
            } catch (e: Exception) {
                Log2.error("Failed to download counters", e)
                return@async ProgramDownloadResult(false, e)
            }
        }
    }

    /**
     * Pref is a variable that is associated with single program.
     * When program is deleted and [deletePrefs] was set to true then all associated prefs will also be removed.
     *
     * @param serverId Id of the server of the variable
     * @param programKey Key of the program that holds this variable.
     * @param key variable name.
     *
     * @return Variable value.
     *
     * @see getPrograms to get list of available programs in SDK
     */
    fun getProgramVariable(serverId: String, programKey: String, key: String): String? {
        try {
            // Returns null both when the variable is missing and when it was stored as null,
            // because null is the default.
            return DbContext.requireInstance().program.getPref(serverId, programKey, key, null)
        }catch (e: Exception){
            throw ExpressionMessageException("Failed to get pref: $key", e)
        }
    }

    /**
     * Returns list of programs in SDK.
     *
     * @param serverId Id of the server.
     * @return List of programs for the specified server.
     */
    fun getPrograms(serverId: String): List<Program> {
        try {
            return DbContext.requireInstance().program.getPrograms(serverId)
        }catch (e: Exception){
            throw ExpressionMessageException("Failed to get programs", e)
        }
    }

    /**
     * Notifies about event to SDK that will be broadcasted to all programs.
     *
     * @param event Event name to use.
     *
     * @see notifyEvent to send event to specific program.
     */
    fun notifyEvent(event: String, data: Map<String, String> = mapOf()) {
        TriggerContext.requireContext().trigger.notifyEventForAllPrograms(event, data)
    }

    /**
     * Notifies about feedback to SDK that will be broadcasted to all programs.
     *
     * @param data Data to attach to the event.
     */
    fun notifyAppFeedback(data: Map<String, String> = mapOf()) {
        // Reserved event names start with a double underscore and go to all programs through the
        // same broadcast path as notifyEvent.
        TriggerContext.requireContext().trigger.notifyEventForAllPrograms("__onAppFeedback", data)
    }

    /**
     * Notifies about foreground to SDK that will be broadcasted to all programs.
     *
     * @param data Data to attach to the event.
     */
    fun notifyAppForeground(data: Map<String, String> = mapOf()) {
        TriggerContext.requireContext().trigger.notifyEventForAllPrograms("__onAppForeground", data)
    }

    /**
     * Notifies about event to SDK for a specific program.
     *
     * @param serverId Id of the server that holds the target program.
     * @param programKey Unique key of the target program.
     * @param event Event name to use.
     *
     * @see notifyEvent to send event to all programs.
     */
    fun notifyEvent(serverId: String, programKey: String, event: String, data: Map<String, String> = mapOf()) {
        TriggerContext.requireContext().trigger.notifyEvent2(serverId, programKey, event, data)
    }

    /**
     * Remove a callback from the program.
     *
     * @param serverId Id of the server that holds the program
     * @param programKey Unique key of the program
     */
    fun removeCallback(serverId: String, programKey: String) {
        TriggerContext.requireContext().trigger.unregisterCallback(serverId, programKey)
    }

    /**
     * Sets callback to program.
     *
     * @param serverId Id of the server that holds the Program.
     * @param programKey Unique key of the target Program.
     * @param callback Callback to set.
     */
    fun setCallback(serverId: String, programKey: String, callback: ProgramCallback) {
        TriggerContext.requireContext().trigger.registerCallback(serverId, programKey, callback)
    }

    /**
     * Pref is a variable that is associated with single program.
     * When program is deleted and [deletePrefs] was set to true then all associated prefs will also be removed.
     *
     * @param serverId Id of the server of the program.
     * @param programKey Unique key of the program that is going to hold this variable.
     * @param key Variable name. If such variable is already created then its value will be overwritten.
     * @param value Variable value.
     *
     * @see getProgramVariable to get variable value.
     * @see getPrograms to get list of available programs in SDK
     */
    fun setProgramVariable(serverId: String, programKey: String, key: String, value: String?) {
        try {
            DbContext.requireInstance().program.createOrUpdatePref(
                serverId,
                programKey,
                key,
                value
            )
        }catch (e: Exception){
            throw ExpressionMessageException("Failed to set pref: $key", e)
        }
    }
}
