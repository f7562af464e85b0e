/*
 * Singleton zero-argument function, usable as a () -> Back supplier, that returns a new default
 * LinkWorkflowEventRequest.Back on each call.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEventRequestBackDefaultFactory : Lambda<LinkWorkflowEventRequest.Back>(0),
    () -> LinkWorkflowEventRequest.Back {
    override fun invoke(): LinkWorkflowEventRequest.Back {
        return LinkWorkflowEventRequest.Back()
    }
}
