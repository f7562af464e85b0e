/*
 * Presents host app and SDK versions from a ConfigExtras as read-only JavaScript properties on a
 * GetSDKInfo object.
 */
package com.brabelia.mobilesdk.scripting.torvador.rhino.objects

import com.brabelia.mobilesdk.scripting.torvador.rhino.RhinoExecutor
import app.config3.ConfigExtras
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

internal class RhinoSdkInfoObj: ScriptableObject()  {

    /**
     * The scope and the GetSDKInfo class must be set up in RhinoExecutor before construction,
     * because the init block reads them immediately.
     */
    init {
        parentScope = RhinoExecutor.scope
        prototype = getClassPrototype(RhinoExecutor.scope, "GetSDKInfo")
    }

    private val sdkInfo = ConfigExtras()

    override fun getClassName(): String {
        return "GetSDKInfo"
    }

    @JSGetter("HostAppVersion")
    fun hostAppVersion() = sdkInfo.appVersion

    @JSGetter("SDKVersion")
    fun sdkVersion() = sdkInfo.sdkVersion
}
