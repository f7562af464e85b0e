package app.time2

import java.util.concurrent.TimeUnit
import com.lyft.kronos.KronosClock

class KronosTimeSource(private val clock: KronosClock) : LongProvider {
    // Difference between the Kronos clock and the device clock, in nanoseconds
    override fun getValue(): Long {
            // Positive when the synced clock is ahead of the device, e.g. 1500 ms ahead yields
            // 1,500,000,000 ns.
            val offsetMs = clock.getCurrentTimeMs() - System.currentTimeMillis()
            return TimeUnit.MILLISECONDS.toNanos(offsetMs)
    }
}
