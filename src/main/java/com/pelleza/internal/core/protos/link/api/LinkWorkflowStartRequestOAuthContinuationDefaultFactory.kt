/*
 * Singleton function object of arity 0, usable as a () -> OAuthContinuation supplier, that builds
 * a new default LinkWorkflowStartRequest.OAuthContinuation each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowStartRequestOAuthContinuationDefaultFactory :
    Lambda<LinkWorkflowStartRequest.OAuthContinuation>(0),
    () -> LinkWorkflowStartRequest.OAuthContinuation {
    override fun invoke(): LinkWorkflowStartRequest.OAuthContinuation {
        return LinkWorkflowStartRequest.OAuthContinuation()
    }
}
