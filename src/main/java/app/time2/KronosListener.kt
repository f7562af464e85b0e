/*
 * Kronos sync listener that only reports failures, logging the throwable to SyncLog with the host
 * as a tag. The start and success callbacks do nothing.
 */
package app.time2

import app.sync.SyncLog
import com.lyft.kronos.SyncListener

class KronosListener : SyncListener {

    override fun onStartSync(host: String) {}

    override fun onError(host: String, throwable: Throwable) {
        SyncLog.logger().d(
            "Kronos onError @host:host",
            throwable,
            mapOf("kronos.sync.host" to host))
    }

    override fun onSuccess(ticksDelta: Long, responseTimeMs: Long) {}
}
