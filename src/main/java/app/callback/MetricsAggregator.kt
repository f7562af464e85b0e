/*
 * Keeps a running count, min, max and mean for each registered callback. Every received value is
 * folded into each callback's stats and the result is pushed to it. A new callback starts empty
 * and, if a value was seen before, gets the last one at once.
 */
package app.callback

class MetricsAggregator : DoubleChannel {
    private val listeners = mutableMapOf<ResultCallback, VitalInfo>()
    private var lastValue = Double.NaN

    private fun updateStats(listener: ResultCallback, current: Double) {
        val stats = listeners[listener] ?: VitalInfo.empty
        // With count 2 and mean 5.0, a new value 8.0 gives count 3 and mean (10.0 + 8.0) / 3 =
        // 6.0.
        val updatedCount = stats.sampleCount + 1
        val updated = VitalInfo(
            sampleCount = updatedCount,
            minValue = minOf(current, stats.minValue),
            maxValue = maxOf(current, stats.maxValue),
            // Running mean over all samples seen so far
            meanValue = ((stats.sampleCount * stats.meanValue) + current) / updatedCount,
        )
        listener.onResult(updated)
        synchronized(listeners) { listeners[listener] = updated }
    }

    private fun publish(value: Double) {
        synchronized(listeners) { listeners.keys.forEach { updateStats(it, value) } }
    }

    override fun receive(value: Double) {
        lastValue = value
        publish(value)
    }

    override fun setListener(listener: ResultCallback) {
        val current = lastValue
        // Registering the same callback again resets its stats to empty.
        synchronized(listeners) { listeners[listener] = VitalInfo.empty }
        synchronized(listeners) {
            if (!current.isNaN()) {
                updateStats(listener, current)
            }
        }
    }
}
