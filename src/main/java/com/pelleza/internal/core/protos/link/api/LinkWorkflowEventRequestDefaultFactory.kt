/*
 * Singleton zero-argument function that returns a new default LinkWorkflowEventRequest on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEventRequestDefaultFactory : Lambda<LinkWorkflowEventRequest>(0),
    () -> LinkWorkflowEventRequest {
    override fun invoke(): LinkWorkflowEventRequest {
        return LinkWorkflowEventRequest()
    }
}
