/*
 * Singleton zero-argument function, usable as a () -> Event supplier, that returns a new default
 * LinkWorkflowEventRequest.Event on each call.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEventRequestEventDefaultFactory : Lambda<LinkWorkflowEventRequest.Event>(0),
    () -> LinkWorkflowEventRequest.Event {
    override fun invoke(): LinkWorkflowEventRequest.Event {
        return LinkWorkflowEventRequest.Event()
    }
}
