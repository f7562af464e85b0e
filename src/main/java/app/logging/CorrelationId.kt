/*
 * Holds a single process-wide correlation id and sends it as the "correlationId" attribute with
 * analytics events. generateCorrelationId or logWithNewCorrelationId must run first. Reading or
 * logging before then throws UninitializedPropertyAccessException.
 */
package app.logging

import app.analytics3.AnalyticsTracker
import java.util.UUID

object CorrelationId {

    private lateinit var correlationId: String

    private val correlationHeaders get() = mapOf("correlationId" to correlationId)

    fun logWithNewCorrelationId(remoteLogger: AnalyticsTracker, classReference: String) {
        generateCorrelationId()
        remoteLogger.onEvent(classReference, correlationHeaders)
    }

    fun generateCorrelationId() {
        correlationId = UUID.randomUUID().toString()
    }

    fun getCorrelationId(): String {
        return correlationId
    }

    fun logWithCorrelationId(remoteLogger: AnalyticsTracker, classReference: String) {
        // Reuses the current id, so events logged here are grouped with the last
        // logWithNewCorrelationId call.
        remoteLogger.onEvent(classReference, correlationHeaders)
    }
}
