/*
 * Turns the gaps between Choreographer frame timestamps into frames-per-second samples for a
 * receiver. It posts itself again after each frame while keepRunning returns true, so the caller
 * only posts it once.
 */
package app.callback

import android.view.Choreographer
import java.util.concurrent.TimeUnit

class FrameRateMonitor(
    private val observer: DoubleReceiver,
    private val keepRunning: () -> Boolean,
) : Choreographer.FrameCallback {
    private var lastFrameTimeNanos = 0L

    override fun doFrame(frameTimeNanos: Long) {
        // The first frame only stores its timestamp. A later gap of 16,666,667 ns gives about 60.0
        // fps, while a gap of over one second falls below the range and is dropped.
        if (lastFrameTimeNanos != 0L) {
            val intervalNanos = frameTimeNanos - lastFrameTimeNanos
            if (intervalNanos > 0) {
                val fps = NANOS_PER_SECOND / intervalNanos
                if (fps in FPS_RANGE) {
                    observer.receive(fps)
                }
            }
        }

        lastFrameTimeNanos = frameTimeNanos
        if (keepRunning()) {
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    private companion object {
        private val NANOS_PER_SECOND =
            TimeUnit.SECONDS.toNanos(1L).toDouble()
        private val FPS_RANGE =
            1.0..240.0
    }
}
