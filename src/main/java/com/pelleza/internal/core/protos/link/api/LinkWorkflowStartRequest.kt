package com.pelleza.internal.core.protos.link.api

import pbandk.Message

/**
 * Workflow message LinkWorkflowStartRequest and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class LinkWorkflowStartRequest : Message {
    public class OAuthContinuation : Message {
        public class LegacyContinuation : Message {
            public companion object : Message.Companion<LegacyContinuation>
        }
        public companion object : Message.Companion<OAuthContinuation>
    }
    public companion object : Message.Companion<LinkWorkflowStartRequest>
}
