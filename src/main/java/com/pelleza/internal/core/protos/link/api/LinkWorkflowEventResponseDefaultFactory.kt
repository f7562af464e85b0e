/*
 * Singleton zero-argument function that returns a new default LinkWorkflowEventResponse on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEventResponseDefaultFactory : Lambda<LinkWorkflowEventResponse>(0),
    () -> LinkWorkflowEventResponse {
    override fun invoke(): LinkWorkflowEventResponse {
        return LinkWorkflowEventResponse()
    }
}
