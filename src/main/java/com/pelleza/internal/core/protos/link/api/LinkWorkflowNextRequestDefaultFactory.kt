/*
 * Singleton zero-argument function that returns a new default LinkWorkflowNextRequest on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowNextRequestDefaultFactory : Lambda<LinkWorkflowNextRequest>(0),
    () -> LinkWorkflowNextRequest {
    override fun invoke(): LinkWorkflowNextRequest {
        return LinkWorkflowNextRequest()
    }
}
