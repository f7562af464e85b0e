/*
 * Presents device details from a ConfigValues as read-only JavaScript properties UniqueID, Model,
 * OS and Platform on a GetSDKDeviceInfo object.
 */
package com.brabelia.mobilesdk.scripting.torvador.rhino.objects

import com.brabelia.mobilesdk.scripting.torvador.rhino.RhinoExecutor
import app.config3.ConfigValues
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

internal class RhinoSdkDeviceInfoObj: ScriptableObject()  {

    /**
     * This binds to RhinoExecutor.scope at construction, so that scope must exist and define
     * GetSDKDeviceInfo first.
     */
    init {
        parentScope = RhinoExecutor.scope
        prototype = getClassPrototype(RhinoExecutor.scope, "GetSDKDeviceInfo")
    }

    private val deviceInfo = ConfigValues()

    override fun getClassName(): String {
        return "GetSDKDeviceInfo"
    }

    @JSGetter("UniqueID")
    fun uniqueId() = deviceInfo.uniqueId

    @JSGetter("Model")
    fun model() = deviceInfo.deviceModel

    @JSGetter("OS")
    fun os() = deviceInfo.osVersion

    @JSGetter("Platform")
    fun platform() = deviceInfo.platform


}
