/*
 * Implements Clock by taking the time from the NTP service. When that service has no time, it
 * falls back to the fallback source's elapsed millis with a null second field. Uptime always comes
 * from the fallback source.
 */
package app.time.ntp

import app.clock.Clock
import app.clock.KronosTime
import app.clock.TimeSource
import timesync.net.NtpService

class NtpClock(
        private val ntpService: NtpService,
        private val fallbackClock: TimeSource
) : Clock {
    override fun advance() {
        ntpService.advance()
    }

    override val uptimeMillis: Long
        get() = fallbackClock.uptimeMillis

    override val currentTime: KronosTime
        get() {
            val time = ntpService.currentTime()
            return time ?: KronosTime(fallbackClock.getElapsedMillis(), null)
        }
}
