/*
 * Gives scripts the SDK version and host app version as read-only properties, read from a
 * ConfigExtras built with the object; load must attach it to a scope before a script reads it.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import app.config3.ConfigExtras
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

class RhinoTriggerSdkInfoObj : ScriptableObject() {

    private val sdkInfo = ConfigExtras()

    fun load(scope: Scriptable) {
        this.parentScope = scope
        this.prototype = getClassPrototype(scope, this.className)
    }

    override fun getClassName(): String {
        return "RhinoTriggerSdkInfoObj"
    }

    @JSGetter("sdkVersion")
    fun sdkVersion(): String {
        return this.sdkInfo.sdkVersion
    }

    @JSGetter("hostAppVersion")
    fun hostAppVersion(): String {
        return this.sdkInfo.appVersion
    }

}
