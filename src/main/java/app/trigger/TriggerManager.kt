/*
 * Runs trigger programs. Starting one marks it running, stores the running flag in the database
 * and loads each stored scenario script into the script executor, and stopping reverses these
 * steps. Two in-memory maps keyed by ProgramKey record which programs run and hold the one
 * callback per program that receives scenario, survey and feedback notifications. Events are
 * forwarded to every scenario of a single program, or to every running program. The database and
 * executor are reached through DbContext and TriggerContext, so both must be set up first.
 */
package app.trigger

import com.brabelia.mobilesdk.database.DbContext
import app.device2.Log2
import com.brabelia.mobilesdk.trigger.ProgramCallback
import com.brabelia.mobilesdk.trigger.TriggerInfo
import com.brabelia.mobilesdk.trigger.TriggerAction
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.web.SurveyWebViewFragment

class TriggerManager internal constructor() {

  /**
   * The values here are always true; only the presence of a key matters, and reloadScenarios and
   * notifyEventForAllPrograms read it.
   */
  private var runningPrograms: MutableMap<ProgramKey, Boolean> = mutableMapOf()
  /**
   * Registering again replaces a program's callback, and notifications for a program without one
   * are silently dropped.
   */
  private var callbacks: MutableMap<ProgramKey, ProgramCallback> = mutableMapOf()

  /**
   * Failures of the whole action go to the program's onScenarioError instead of propagating.
   * Actions other than START and STOP do nothing.
   */
  private fun runProgramAction(action: TriggerAction, serverId: String, programKey: String) {
    try {
      when (action) {
        TriggerAction.START -> {
          // The program is marked running before the database and script work, so it stays marked
          // even if that work then fails.
          runningPrograms[ProgramKey(serverId, programKey)] = true
          DbContext.requireInstance().program.updateProgram(serverId, programKey, true)
          DbContext.requireInstance().scenario.getScenarios(serverId, programKey).forEach { scenario ->
            var exception :Exception? = null
            // A failed load does not end the loop. The exception goes to onScenarioStart, which
            // receives null on success, and the next scenario still loads.
            try {
              TriggerContext.requireContext().scriptExecutor.loadScript(
                scenario.script,
                serverId,
                programKey,
                scenario.scenarioId
              )
            } catch (ex: Exception) {
              exception = ex
            }
            callbacks[ProgramKey(serverId, programKey)]?.onScenarioStart(
              TriggerInfo(
                serverId,
                programKey
              ), exception )
          }
        }

        TriggerAction.STOP -> {
          // Removing a key that is absent does nothing, so stopping a program that never started
          // still updates the database and unloads scripts.
          runningPrograms.remove(ProgramKey(serverId, programKey))
          DbContext.requireInstance().program.updateProgram(serverId, programKey, false)
          DbContext.requireInstance().scenario.getScenarios(serverId, programKey).forEach { scenario ->
            try {
              TriggerContext.requireContext().scriptExecutor.unloadScript(
                serverId,
                programKey,
                scenario.scenarioId
              )
            } catch (ex: Exception) {
              // Unload failures are reported per scenario through onScenarioError, whereas START
              // reports load failures through onScenarioStart.
              callbacks[ProgramKey(serverId, programKey)]?.onScenarioError(TriggerInfo(serverId, programKey), ex)
            }
          }
        }

        else -> {
          //do nothing
        }
      }
    } catch (e: Exception) {
      callbacks[ProgramKey(serverId, programKey)]?.onScenarioError(TriggerInfo(serverId, programKey), e)
    }
  }

  /**
   * Starts every stored program of every server. A failure for one server is logged and the other
   * servers continue, but a failure listing the servers is logged and ends the pass.
   */
  internal fun restartPrograms() {
    try {
      DbContext.requireInstance().server.getServerList()
        .forEach { server ->
          try {
            DbContext.requireInstance().program.getPrograms(server.serverId).forEach { p ->
              startProgram(server.serverId, p.programKey)
            }
          } catch (e: Exception) {
            Log2.error("Failed to restart trigger program", e)
          }
        }
    } catch (e: Exception) {
      Log2.error("Failed to restart trigger problems",e)
    }
  }

  fun startProgram(serverId: String, programKey: String) =
    runProgramAction(TriggerAction.START, serverId, programKey)

  fun stopProgram(serverId: String, programKey: String) =
    runProgramAction(TriggerAction.STOP, serverId, programKey)

  /**
   * Loads the program's stored scenarios again after they were replaced; only a running program
   * has its scripts loaded, so a stopped one is left as it is.
   */
  fun reloadScenarios(serverId: String, programKey: String) {
    // Restarting reuses startProgram, which loads each scenario again without unloading the
    // earlier scripts first.
    if (runningPrograms.containsKey(ProgramKey(serverId, programKey))) {
      startProgram(serverId, programKey)
    }
  }

  /**
   * Resets the program's survey counters by removing the stored counters of its scenarios.
   */
  fun clearCounters(serverId: String, programKey: String) {
    DbContext.requireInstance().scenario.deleteCounters(serverId, programKey)
  }

  fun registerCallback(
    serverId: String,
    programKey: String,
    callback: ProgramCallback
  ) {
    callbacks[ProgramKey(serverId, programKey)] = callback


  }

  fun unregisterCallback(serverId: String, programKey: String) {

    callbacks.remove(ProgramKey(serverId, programKey))

  }

  /**
   * Passes the event to each scenario of one program, whether or not it is marked running. One
   * scenario's failure goes to the callback and the rest still run, while a database failure is
   * only logged.
   */
  internal fun notifyEvent2(
    serverId: String,
    programKey: String,
    event: String,
    data: Map<String, String>
  ) {
    try {
      DbContext.requireInstance().scenario.getScenarios(serverId, programKey).forEach { scenario ->
        try {
          TriggerContext.requireContext().scriptExecutor.notifyEvent(
            serverId,
            programKey,
            scenario.scenarioId,
            event,
            data
          )
        } catch (ex: Exception) {
          callbacks[ProgramKey(serverId, programKey)]?.onScenarioError(TriggerInfo(serverId, programKey), ex)
        }
      }
    } catch (ex: Exception) {
      Log2.error("Failed to notify event: " + event,ex)
    }
  }

  internal fun notifyDownloadCompleted(
    serverId: String,
    programKey: String,
    surveyId: String,
    error: Exception?
  ) {
    callbacks[ProgramKey(serverId, programKey)]?.onSurveyDownloadCompleted(
      TriggerInfo(serverId, programKey), surveyId, error
    )
  }

  /**
   * The scenario id arrives as a Double and is converted below.
   */
  fun startSurvey(
    serverId: String,
    programKey: String,
    scenarioId: Double,
    projectId: String,
    customData: MutableMap<String, String>
  ) {
    // The callback is looked up on TriggerContext's manager, not this instance's map, so it must
    // be registered on that manager.
    TriggerContext.requireContext().trigger.callbacks[ProgramKey(serverId, programKey)]?.onSurveyStart(SurveyFrameConfig(serverId, projectId).apply {
      this.programKey = programKey
      // The Double is truncated here, so 3.0 becomes 3, while customData below stores its text,
      // "3.0".
      this.scenarioId = scenarioId.toLong()
      // This writes into the caller's map, so these entries stay in it afterwards and overwrite
      // any existing programKey or scenarioId keys.
      customData["programKey"] = programKey
      customData["scenarioId"] = scenarioId.toString()
      this.customData = customData
    })
  }

  fun startWebSurvey(
    serverId: String,
    programKey: String,
    scenarioId: Double,
    projectId: String,
    customData: MutableMap<String, String>
  ) {
    // The fragment is created only when a callback exists, because the safe call skips evaluating
    // its argument on null.
    callbacks[ProgramKey(serverId, programKey)]?.onWebSurveyStart(SurveyWebViewFragment.newInstance().apply {
      setupWebView(serverId, programKey, scenarioId, projectId, customData)
    })
  }

  fun notifyAppFeedback(serverId: String, programKey: String, data: Map<String, String>) {
    callbacks[ProgramKey(serverId, programKey)]?.onAppFeedback(TriggerInfo(serverId, programKey), data)
  }

  fun notifyEventForAllPrograms(event: String, data: Map<String, String>) {
    // Each key is destructured into its two ids, and only programs marked running receive the
    // event.
    runningPrograms.forEach { (key, _) ->
      val (serverId: String, programKey: String) = key
      notifyEvent2(serverId, programKey, event, data)
    }
  }

}
