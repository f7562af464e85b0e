/*
 * Singleton function object of arity 0, usable wherever a () -> LegacyContinuation supplier is
 * expected, that builds a new default
 * LinkWorkflowStartRequest.OAuthContinuation.LegacyContinuation on each call, never reusing an
 * earlier instance.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowStartRequestOAuthContinuationLegacyContinuationDefaultFactory :
    Lambda<LinkWorkflowStartRequest.OAuthContinuation.LegacyContinuation>(0),
    () -> LinkWorkflowStartRequest.OAuthContinuation.LegacyContinuation {
    override fun invoke(): LinkWorkflowStartRequest.OAuthContinuation.LegacyContinuation {
        return LinkWorkflowStartRequest.OAuthContinuation.LegacyContinuation()
    }
}
