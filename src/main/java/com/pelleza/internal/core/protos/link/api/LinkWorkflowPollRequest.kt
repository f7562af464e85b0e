package com.pelleza.internal.core.protos.link.api

import pbandk.Message

/**
 * Workflow message LinkWorkflowPollRequest and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class LinkWorkflowPollRequest : Message {
    public class OAuthRedirectComplete : Message {
        public companion object : Message.Companion<OAuthRedirectComplete>
    }
    public companion object : Message.Companion<LinkWorkflowPollRequest>
}
