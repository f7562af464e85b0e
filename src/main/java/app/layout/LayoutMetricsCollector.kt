package app.layout

import app.time.LayoutEvent

/**
 * A monitor that records the moment of each global layout pass of a started activity.
 */
interface LayoutMetricsCollector {
    fun record(event: LayoutEvent)
}
