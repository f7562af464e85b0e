/*
 * Immutable value with three optional private identifiers, each null by default.
 */
package app.datadog

data class DatadogRumContext(
        private val applicationId: String? = null,
        private val sessionId: String? = null,
        private val viewId: String? = null,
)
