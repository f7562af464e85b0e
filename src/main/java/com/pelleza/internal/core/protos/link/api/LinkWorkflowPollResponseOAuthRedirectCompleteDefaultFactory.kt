/*
 * Singleton function object of arity 0, usable wherever a () -> OAuthRedirectComplete supplier is
 * expected, that builds a new default LinkWorkflowPollResponse.OAuthRedirectComplete on each call.
 */
package com.pelleza.internal.core.protos.link.api

import kotlin.jvm.internal.Lambda

@Suppress("EmptyClassBlock")
internal object LinkWorkflowPollResponseOAuthRedirectCompleteDefaultFactory :
    Lambda<LinkWorkflowPollResponse.OAuthRedirectComplete>(0),
    () -> LinkWorkflowPollResponse.OAuthRedirectComplete {
    override fun invoke(): LinkWorkflowPollResponse.OAuthRedirectComplete {
        return LinkWorkflowPollResponse.OAuthRedirectComplete()
    }
}
