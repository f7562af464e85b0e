/*
 * Captures a wall-clock millisecond timestamp alongside a monotonic nanosecond reading.
 */
package app.time

data class Time(
    val timestamp: Long = System.currentTimeMillis(),
    val nanoTime: Long = System.nanoTime()
)
