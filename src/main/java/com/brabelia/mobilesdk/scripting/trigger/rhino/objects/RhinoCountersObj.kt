/*
 * Wraps four completion counts (current hour, day, week and overall) as a read-only script object;
 * the host fills them through the four-value constructor and calls load before a script reads
 * them.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

class RhinoCountersObj : ScriptableObject {

    private var hour = 0.0
    private var day = 0.0
    private var week = 0.0
    private var total = 0.0

    /**
     * The no-argument form, which Rhino class registration requires, leaves every count at zero.
     */
    constructor() : super()

    constructor(hour: Double, day: Double, week: Double, total: Double) : super() {
        this.hour = hour
        this.day = day
        this.week = week
        this.total = total
    }

    fun load(scope: Scriptable) {
        this.parentScope = scope
        this.prototype = getClassPrototype(scope, this.className)
    }

    override fun getClassName() = "RhinoCountersObj"

    @JSGetter("completesCurrentHour")
    fun getHourTotal() = this.hour

    @JSGetter("completesCurrentDay")
    fun getDayTotal() = this.day

    @JSGetter("completesCurrentWeek")
    fun getWeekTotal() = this.week

    @JSGetter("completesTotal")
    fun getTotal() = this.total

}
