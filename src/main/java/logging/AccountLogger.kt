package logging

import android.util.Log

/** Logs for a calling object, tagged with its class's simple name (the savings landing presenter's log). */
object AccountLogger {

    private fun tagOf(caller: Any): String = caller.javaClass.simpleName

    fun d(caller: Any, throwable: Throwable) {
        Log.d(tagOf(caller), throwable.message.orEmpty(), throwable)
    }

    fun v(caller: Any, message: String, throwable: Throwable) {
        Log.v(tagOf(caller), message, throwable)
    }

    fun i(caller: Any, message: String) {
        Log.i(tagOf(caller), message)
    }
}
