/*
 * Singleton zero-argument function that returns a new default LinkWorkflowStartRequest on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowStartRequestDefaultFactory : Lambda<LinkWorkflowStartRequest>(0),
    () -> LinkWorkflowStartRequest {
    override fun invoke(): LinkWorkflowStartRequest {
        return LinkWorkflowStartRequest()
    }
}
