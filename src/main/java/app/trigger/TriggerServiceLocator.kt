/*
 * Service locator that also serves as the TriggerModule. initialize registers one Rhino-based
 * script executor and one TriggerManager, and both properties fetch them from the registry on each
 * read. initialize must therefore run first.
 */
package app.trigger

import android.app.Application
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor
import com.brabelia.mobilesdk.scripting.trigger.rhino.TriggerRhinoExecutor
import com.brabelia.mobilesdk.trigger.TriggerModule
import com.brabelia.mobilesdk.utils.ServiceLocator

internal class TriggerServiceLocator : ServiceLocator(), TriggerModule {

  override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
    register(TriggerScriptExecutor::class.java, TriggerRhinoExecutor())
    // The manager is built here because its constructor is internal.
    register(TriggerManager::class.java, TriggerManager())
  }

  override val scriptExecutor: TriggerScriptExecutor
    get() = get(TriggerScriptExecutor::class.java)

  override val trigger: TriggerManager
    get() = get(TriggerManager::class.java)
}
