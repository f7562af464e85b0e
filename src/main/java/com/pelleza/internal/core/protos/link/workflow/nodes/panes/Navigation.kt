package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message Navigation; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class Navigation : Message {
    public companion object : Message.Companion<Navigation>
}
