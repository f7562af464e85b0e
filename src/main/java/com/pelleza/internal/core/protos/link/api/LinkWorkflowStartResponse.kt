package com.pelleza.internal.core.protos.link.api

import pbandk.Message

/**
 * Workflow message LinkWorkflowStartResponse and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class LinkWorkflowStartResponse : Message {
    public class Events : Message {
        public companion object : Message.Companion<Events>
    }
    public companion object : Message.Companion<LinkWorkflowStartResponse>
}
