package com.pelleza.internal.core.protos.link.api

import pbandk.Message

/**
 * Workflow message LinkWorkflowEventResponse; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class LinkWorkflowEventResponse : Message {
    public companion object : Message.Companion<LinkWorkflowEventResponse>
}
