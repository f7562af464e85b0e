/*
 * Singleton function object of arity 0, usable as a () -> Events supplier, that returns a new
 * default LinkWorkflowStartResponse.Events on each call.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowStartResponseEventsDefaultFactory :
    Lambda<LinkWorkflowStartResponse.Events>(0),
    () -> LinkWorkflowStartResponse.Events {
    override fun invoke(): LinkWorkflowStartResponse.Events {
        return LinkWorkflowStartResponse.Events()
    }
}
