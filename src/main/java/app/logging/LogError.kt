package app.logging

import android.util.Log

/**
 * Logs an error under the caller's class name.
 */
fun Any.logError(message: String? = null, e: Throwable? = null) {
    Log.e(this::class.java.simpleName, message ?: e?.toString() ?: "", e)
}
