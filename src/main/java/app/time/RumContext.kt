package app.time

import java.util.UUID

/**
 * The current tracked RUM context.
 * @param applicationId is the RUM application id
 * @param sessionId is the ID of the current RUM session (all zeroes by default)
 * @param viewId is the ID of the current View
 * @param viewName is the name of the current View
 * @param viewUrl is the URL of the current View
 * @param actionId is the ID of the action attached to the current View, or null
 */
data class RumContext(
    val applicationId: String = NULL_UUID,
    val sessionId: String = NULL_UUID,
    val viewId: String? = null,
    val viewName: String? = null,
    val viewUrl: String? = null,
    val actionId: String? = null
) {
    /**
     * nullUUID exposes the private default read-only, so callers can check whether applicationId
     * or sessionId is still unset.
     */
    companion object {
        val nullUUID: String get() = NULL_UUID

        private val NULL_UUID = UUID(0, 0).toString()
    }
}
