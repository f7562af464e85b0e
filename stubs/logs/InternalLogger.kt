// Stand-in for the monitoring SDK's remote logger. No log service runs here: messages go to logcat (when
// enabled) under the logger's name, with their attributes.
package logs

import android.util.Log

class InternalLogger private constructor(private val name: String, private val logcat: Boolean) {

    fun debug(message: String, throwable: Throwable?, attributes: Map<String, Any?>) = log(Log.DEBUG, message, throwable, attributes)

    fun info(message: String, throwable: Throwable?, attributes: Map<String, Any?>) = log(Log.INFO, message, throwable, attributes)

    fun warn(message: String, throwable: Throwable?, attributes: Map<String, Any?>) = log(Log.WARN, message, throwable, attributes)

    fun error(message: String, throwable: Throwable?, attributes: Map<String, Any?>) = log(Log.ERROR, message, throwable, attributes)

    private fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        if (!logcat) return
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        Log.println(priority, name, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    class Builder {
        private var name = "Monitoring"
        private var logcat = false

        fun setNetworkInfoEnabled(enabled: Boolean) = this

        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcat = enabled }

        /**
         * Ignored here, as are the network-info and trace-bundle setters, while the SDK's builder
         * uses this flag to decide whether logs are sent to its service.
         */
        fun setDatadogLogsEnabled(enabled: Boolean) = this

        fun setBundleWithTraceEnabled(enabled: Boolean) = this

        fun setLoggerName(name: String) = apply { this.name = name }

        fun build() = InternalLogger(name, logcat)
    }
}
