/*
 * Singleton zero-argument function that returns a new default LinkWorkflowPollRequest on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowPollRequestDefaultFactory : Lambda<LinkWorkflowPollRequest>(0),
    () -> LinkWorkflowPollRequest {
    override fun invoke(): LinkWorkflowPollRequest {
        return LinkWorkflowPollRequest()
    }
}
