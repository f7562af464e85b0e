/*
 * Immutable value holding an optional RUM context that defaults to null.
 */
package app.datadog

data class DatadogContext(private val rum: DatadogRumContext? = null)
