package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.Message

/**
 * Workflow message LinkTokenConfiguration; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class LinkTokenConfiguration : Message {
    public companion object : Message.Companion<LinkTokenConfiguration>
}
