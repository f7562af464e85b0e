package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message RenderedAsset and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class RenderedAsset : Message {
    public class Dimensions : Message {
        public companion object : Message.Companion<Dimensions>
    }
    public companion object : Message.Companion<RenderedAsset>
}
