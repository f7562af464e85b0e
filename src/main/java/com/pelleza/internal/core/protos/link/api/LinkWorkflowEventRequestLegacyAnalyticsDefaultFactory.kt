/*
 * Singleton function object of arity 0, usable as a () -> LegacyAnalytics supplier, that builds a
 * new default LinkWorkflowEventRequest.LegacyAnalytics each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEventRequestLegacyAnalyticsDefaultFactory :
    Lambda<LinkWorkflowEventRequest.LegacyAnalytics>(0),
    () -> LinkWorkflowEventRequest.LegacyAnalytics {
    override fun invoke(): LinkWorkflowEventRequest.LegacyAnalytics {
        return LinkWorkflowEventRequest.LegacyAnalytics()
    }
}
