/*
 * Singleton zero-argument function that returns a new default LinkWorkflowEnabledResponse on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEnabledResponseDefaultFactory : Lambda<LinkWorkflowEnabledResponse>(0),
    () -> LinkWorkflowEnabledResponse {
    override fun invoke(): LinkWorkflowEnabledResponse {
        return LinkWorkflowEnabledResponse()
    }
}
