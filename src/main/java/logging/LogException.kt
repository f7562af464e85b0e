package logging

import android.util.Log

/** Logs a caught exception under the caller's class name. */
fun Any.logException(e: Throwable) {
    Log.e(this::class.java.simpleName, e.message ?: e.toString(), e)
}

/** Logs a caught exception with a message under the caller's class name. */
fun Any.logException(message: String, e: Throwable) {
    Log.e(this::class.java.simpleName, message, e)
}
