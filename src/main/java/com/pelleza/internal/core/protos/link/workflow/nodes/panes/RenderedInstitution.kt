package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message RenderedInstitution; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class RenderedInstitution : Message {
    public companion object : Message.Companion<RenderedInstitution>
}
