package app.sync

import android.util.Log

/**
 * The log of the app's background sync work (clock sync, file writes): messages with an optional
 * error and extra attributes, written to the device log under one tag.
 */
object SyncLog {
    private const val TAG = "SyncLog"

    val tag: Logger = Logger(TAG)

    fun logger(): Logger = tag

    class Logger(private val name: String) {

        fun d(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
            Log.d(name, withAttributes(message, attributes), throwable)
        }

        fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
            Log.e(name, withAttributes(message, attributes), throwable)
        }

        private fun withAttributes(message: String, attributes: Map<String, Any?>): String =
            if (attributes.isEmpty()) message else "$message $attributes"
    }
}
