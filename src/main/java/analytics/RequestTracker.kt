package analytics

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the app's named requests (e.g. "Portfolios"): start() marks the beginning, success() or error() logs
 * the outcome with the time taken since start (under the "Analytics" tag, as the other analytics events).
 */
object RequestTracker {
    private const val TAG = "Analytics"

    private val started = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(name: String) {
        started[name] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun success(name: String) = finish(name, "success")

    @JvmStatic
    fun error(name: String) = finish(name, "error")

    private fun finish(name: String, outcome: String) {
        val start = started.remove(name)
        val took = if (start != null) " in ${SystemClock.elapsedRealtime() - start} ms" else ""
        Log.i(TAG, "request $outcome: $name$took")
    }
}
