package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message PaneRendering; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class PaneRendering : Message {
    public companion object : Message.Companion<PaneRendering>
}
