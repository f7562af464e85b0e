package app.time2

import java.util.concurrent.TimeUnit
import app.clock.b_2

class KronosTimeSource(private val clock: b_2) : LongProvider {
    // Difference between the Kronos clock and the device clock, in nanoseconds
    override val value: Long
        get() {
            // Positive when the synced clock is ahead of the device, e.g. 1500 ms ahead yields
            // 1,500,000,000 ns.
            val offsetMs = clock.b() - System.currentTimeMillis()
            return TimeUnit.MILLISECONDS.toNanos(offsetMs)
        }
}
