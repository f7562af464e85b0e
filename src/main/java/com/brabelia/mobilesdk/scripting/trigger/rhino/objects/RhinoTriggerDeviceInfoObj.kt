/*
 * Gives scripts a read-only view of device details. Each instance builds its own ConfigValues when
 * created, and load attaches it to a scope's registered prototype. Each getter reads the matching
 * ConfigValues field when a script accesses model, os, platform or uniqueID.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import app.config3.ConfigValues
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

class RhinoTriggerDeviceInfoObj : ScriptableObject() {

    private val deviceInfo = ConfigValues()

    fun load(scope: Scriptable) {
        this.parentScope = scope
        this.prototype = getClassPrototype(scope, this.className)
    }

    override fun getClassName(): String {
        return "RhinoTriggerDeviceInfoObj"
    }

    @JSGetter("model")
    fun model(): String {
        return this.deviceInfo.deviceModel
    }

    @JSGetter("os")
    fun os(): String {
        return this.deviceInfo.osVersion
    }

    @JSGetter("platform")
    fun platform(): String {
        return this.deviceInfo.platform
    }

    @JSGetter("uniqueID")
    fun uniqueId(): String {
        return this.deviceInfo.uniqueId
    }
}
