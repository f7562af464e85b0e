// Stand-in for the monitoring SDK's configuration (which user interactions, long tasks, views and background
// events it records). It only holds the choices; see app.timing.DatadogSdk.
package app.config

import viewtracking.ScreenTrackingStrategy

data class SdkConfiguration(
    val trackUserInteractions: Boolean,
    val trackLongTasks: Boolean,
    val trackViewsAttributes: Boolean,
    val useViewTrackingStrategy: Boolean,
    val backgroundEventsEnabled: Boolean,
    val interactionTracking: Boolean,
    val viewTrackingStrategy: ScreenTrackingStrategy?,
    val longTaskThresholdMs: Long
) {
    class Builder(
        private val trackUserInteractions: Boolean,
        private val trackLongTasks: Boolean,
        private val trackViewsAttributes: Boolean,
        private val useViewTrackingStrategy: Boolean
    ) {
        private var backgroundEvents = false
        private var interactionTracking = false
        private var strategy: ScreenTrackingStrategy? = null
        private var longTaskThreshold = 100L

        fun setBackgroundEventsEnabled(enabled: Boolean) = apply { backgroundEvents = enabled }

        fun enableInteractionTracking() = apply { interactionTracking = true }

        fun setViewTrackingStrategy(strategy: ScreenTrackingStrategy) = apply { this.strategy = strategy }

        fun setLongTaskThreshold(thresholdMs: Long) = apply { longTaskThreshold = thresholdMs }

        fun build() = SdkConfiguration(trackUserInteractions, trackLongTasks, trackViewsAttributes, useViewTrackingStrategy,
            backgroundEvents, interactionTracking, strategy, longTaskThreshold)
    }
}
