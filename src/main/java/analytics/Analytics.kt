package analytics

import android.util.Log

/**
 * The app's analytics facade: every screen, action, click and trace name is logged as an event
 * under the "Analytics" tag (verbose for the verbose action form).
 */
object Analytics {
    private const val TAG = "Analytics"

    private fun record(kind: String, name: String?, priority: Int = Log.INFO) {
        Log.println(priority, TAG, "$kind: ${name.orEmpty()}")
    }

    @JvmStatic fun trackEvent(name: String?) = record("event", name)
    @JvmStatic fun logEvent(name: String?) = record("event", name)
    @JvmStatic fun fire(name: String?) = record("event", name)
    @JvmStatic fun track(name: String?) = record("state", name)
    @JvmStatic fun trackScreen(name: String?) = record("screen", name)
    @JvmStatic fun logScreen(name: String?) = record("screen", name)
    @JvmStatic fun trackAction(name: String?) = record("action", name)
    @JvmStatic fun actionAnalyticsVerbose(name: String?) = record("action", name, Log.VERBOSE)
    @JvmStatic fun trackClick(name: String?) = record("click", name)
    @JvmStatic fun log(message: String?) = record("log", message)
    @JvmStatic fun trace(message: String?) = record("trace", message, Log.DEBUG)
    @JvmStatic fun reportException(e: Throwable?) = Log.w(TAG, "exception: ${e?.message.orEmpty()}", e)
    @JvmStatic fun logError(e: Throwable?) { Log.e(TAG, "error: ${e?.message.orEmpty()}", e) }
    @JvmStatic fun logException(e: Throwable?) { Log.e(TAG, "exception: ${e?.message.orEmpty()}", e) }

    /** The signed-in customer's id (AppSession sets the cif or guid after log-in); kept, not written to the log. */
    @Volatile
    private var currentCustomerId: String? = null

    @JvmStatic fun setCustomerId(id: String?) {
        currentCustomerId = id
        record("customer", if (id.isNullOrEmpty()) "cleared" else "set")
    }
}

/** Logs a click on the named control. */
fun analyticsLogClick(name: String?) = Analytics.trackClick(name)
