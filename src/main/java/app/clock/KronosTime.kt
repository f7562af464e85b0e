/*
 * Pairs a POSIX millisecond time with the milliseconds since the last NTP sync, which may be null.
 */
package app.clock

data class KronosTime(
    val posixTimeMs: Long,
    val timeSinceLastNtpSyncMs: Long?
)
