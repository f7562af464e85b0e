/*
 * Base class holding a sync context that must be assigned before use.
 */
package sync.api

import synchronization.SyncContext

open class BaseSync {
    lateinit var syncContext: SyncContext
}
