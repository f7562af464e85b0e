/*
 * Singleton zero-argument function that returns a new default LinkWorkflowPollResponse on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowPollResponseDefaultFactory : Lambda<LinkWorkflowPollResponse>(0),
    () -> LinkWorkflowPollResponse {
    override fun invoke(): LinkWorkflowPollResponse {
        return LinkWorkflowPollResponse()
    }
}
