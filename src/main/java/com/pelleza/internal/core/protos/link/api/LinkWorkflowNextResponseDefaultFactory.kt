/*
 * Singleton zero-argument function that returns a new default LinkWorkflowNextResponse on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowNextResponseDefaultFactory : Lambda<LinkWorkflowNextResponse>(0),
    () -> LinkWorkflowNextResponse {
    override fun invoke(): LinkWorkflowNextResponse {
        return LinkWorkflowNextResponse()
    }
}
