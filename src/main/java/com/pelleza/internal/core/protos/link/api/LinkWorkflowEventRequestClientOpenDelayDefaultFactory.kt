/*
 * Singleton function object of arity 0, usable as a () -> ClientOpenDelay supplier, that builds a
 * new default LinkWorkflowEventRequest.ClientOpenDelay each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEventRequestClientOpenDelayDefaultFactory :
    Lambda<LinkWorkflowEventRequest.ClientOpenDelay>(0),
    () -> LinkWorkflowEventRequest.ClientOpenDelay {
    override fun invoke(): LinkWorkflowEventRequest.ClientOpenDelay {
        return LinkWorkflowEventRequest.ClientOpenDelay()
    }
}
