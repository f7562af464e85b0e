/*
 * Process-wide holder that gives access to a TriggerModule's script executor and trigger manager.
 * configure must run before requireContext; otherwise requireContext ends in Log2.fail. A later
 * configure replaces the held instance.
 */
package app.trigger

import app.device2.Log2
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor
import com.brabelia.mobilesdk.trigger.TriggerModule

internal class TriggerContext(private val module: TriggerModule) {
  /**
   * Both properties read from the module on every access rather than caching the result.
   */
  val scriptExecutor: TriggerScriptExecutor
    get() = module.scriptExecutor

  val trigger: TriggerManager
    get() = module.trigger

  companion object {

    private var instance: TriggerContext? = null

    fun requireContext(): TriggerContext {
      return instance ?: Log2.fail("TriggerContext is not configured. Please configure.")
    }

    internal fun configure(module: TriggerModule) {
      instance = TriggerContext(module)
    }
  }

}
