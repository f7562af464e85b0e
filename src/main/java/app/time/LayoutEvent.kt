package app.time

/**
 * A moment as wall-clock milliseconds and monotonic nanoseconds; the no-argument form is the
 * current moment.
 */
data class LayoutEvent @JvmOverloads constructor(
    val millis: Long = System.currentTimeMillis(),
    val nanos: Long = System.nanoTime()
)
