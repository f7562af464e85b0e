package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message RenderedAssetAppearance; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class RenderedAssetAppearance : Message {
    public companion object : Message.Companion<RenderedAssetAppearance>
}
