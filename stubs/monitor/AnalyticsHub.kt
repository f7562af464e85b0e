// Stand-in for the monitoring SDK's global monitor registry (user actions recorded as real-user-monitoring
// events). No such service runs here: the registered monitor logs each action.
package monitor

import android.util.Log

object AnalyticsHub {
    @Volatile private var event: AnalyticsEvent2 = AnalyticsEvent2()

    fun register(event: AnalyticsEvent2) {
        this.event = event
    }

    fun get(): AnalyticsEvent2 = event

    fun getEvent(): Any = event
}

/** The monitor that records user actions. */
class AnalyticsEvent2 {
    fun addAction(type: GestureType, name: String, attributes: Map<String, Any?>) {
        Log.d("Monitoring", "action $type $name $attributes")
    }

    class Builder {
        fun build() = AnalyticsEvent2()
    }
}
