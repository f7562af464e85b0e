/*
 * Singleton zero-argument function that returns a new default LinkWorkflowEnabledRequest on every
 * invocation, never a shared instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEnabledRequestDefaultFactory : Lambda<LinkWorkflowEnabledRequest>(0),
    () -> LinkWorkflowEnabledRequest {
    override fun invoke(): LinkWorkflowEnabledRequest {
        return LinkWorkflowEnabledRequest()
    }
}
