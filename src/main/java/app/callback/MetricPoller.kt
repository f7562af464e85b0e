/*
 * Each run passes a non-null reading to the receiver and then schedules itself again after
 * intervalMillis. The caller submits only the first run.
 */
package app.callback

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class MetricPoller(
    private val reader: DoubleProvider,
    private val observer: DoubleReceiver,
    private val executor: ScheduledExecutorService,
    private val intervalMillis: Long,
) : Runnable {
    override fun run() {
        reader.getValue()?.let(observer::receive)
        executor.schedule(this, intervalMillis, TimeUnit.MILLISECONDS)
    }
}
