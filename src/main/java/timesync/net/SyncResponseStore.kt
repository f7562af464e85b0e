/*
 * Saves a sync response's three time values into a `TimeStore`. It rebuilds a response from the
 * stored values, attaching the device clock, so one response can be reused across calls until
 * `clear` wipes the store.
 */
package timesync.net

import app.clock.TimeSource
import app.clock.TimeStore

internal class SyncResponseStore(
    private val syncResponseCache: TimeStore,
    private val deviceClock: TimeSource
) : SyncStore {

    override fun save(response: RateType.SyncResponse) {
        syncResponseCache.lastSync = response.lastSync
        syncResponseCache.startTime = response.startTime
        syncResponseCache.endTime = response.endTime
    }

    override fun clear() {
        syncResponseCache.clear()
    }

    override fun get(): RateType.SyncResponse? {
        val lastSync = syncResponseCache.currentTime
        val startTime = syncResponseCache.startTime
        val endTime = syncResponseCache.endTime
        // A stored start time of 0 counts as nothing saved, so callers get null and must sync
        // again.
        return if (startTime == 0L) null else RateType.SyncResponse(
            lastSync,
            startTime,
            endTime,
            deviceClock
        )
    }
}
