package synchronization

import app.device2.Log2
import com.brabelia.mobilesdk.sync.SyncModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import sync.api.AuthSync
import sync.api.SurveySync
import sync.api.TriggerSync

/**
 * Process-wide access to server sync: the configured [SyncModule], the survey, trigger and
 * authentication syncs built on it, and the scope the SDK's background downloads run in.
 */
class SyncContext(val syncModule: SyncModule) {

    /**
     * Background work of the SDK runs here, off the main thread; a failed job does not cancel the
     * others.
     */
    val scopeHolder: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Survey packages and respondent uploads. */
    internal val configs = SurveySync().also { it.syncContext = this }

    /** Trigger programs and their counters. */
    internal val requestHolder = TriggerSync().also { it.syncContext = this }

    /** Authorization of the requests, per server. */
    internal val authSync = AuthSync().also { it.syncContext = this }

    companion object {

        private var instance: SyncContext? = null

        fun requireInstance(): SyncContext {
            return instance ?: Log2.fail("SyncContext is not configured. Please configure.")
        }

        fun configure(module: SyncModule) {
            // Calling this again replaces the earlier instance.
            instance = SyncContext(module)
        }
    }
}
