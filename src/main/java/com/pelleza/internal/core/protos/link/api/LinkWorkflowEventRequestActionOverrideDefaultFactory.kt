/*
 * Singleton function object of arity 0, usable as a () -> ActionOverride supplier, that builds a
 * new default LinkWorkflowEventRequest.ActionOverride on each call.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowEventRequestActionOverrideDefaultFactory :
    Lambda<LinkWorkflowEventRequest.ActionOverride>(0),
    () -> LinkWorkflowEventRequest.ActionOverride {
    override fun invoke(): LinkWorkflowEventRequest.ActionOverride {
        return LinkWorkflowEventRequest.ActionOverride()
    }
}
