/*
 * Singleton zero-argument function that returns a new default LinkWorkflowStartResponse on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowStartResponseDefaultFactory : Lambda<LinkWorkflowStartResponse>(0),
    () -> LinkWorkflowStartResponse {
    override fun invoke(): LinkWorkflowStartResponse {
        return LinkWorkflowStartResponse()
    }
}
