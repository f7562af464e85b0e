/*
 * An SDK module that exposes, as read-only properties, a trigger manager and a trigger script
 * executor.
 */
package com.brabelia.mobilesdk.trigger

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor
import app.trigger.TriggerManager

interface TriggerModule : BrabeliaSDK.Module {
    val trigger: TriggerManager
    val scriptExecutor: TriggerScriptExecutor
}
