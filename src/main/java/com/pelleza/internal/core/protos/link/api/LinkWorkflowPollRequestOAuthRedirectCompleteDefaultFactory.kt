/*
 * Singleton function object of arity 0, usable wherever a () -> OAuthRedirectComplete supplier is
 * expected, that builds a new default LinkWorkflowPollRequest.OAuthRedirectComplete on each call.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowPollRequestOAuthRedirectCompleteDefaultFactory :
    Lambda<LinkWorkflowPollRequest.OAuthRedirectComplete>(0),
    () -> LinkWorkflowPollRequest.OAuthRedirectComplete {
    override fun invoke(): LinkWorkflowPollRequest.OAuthRedirectComplete {
        return LinkWorkflowPollRequest.OAuthRedirectComplete()
    }
}
