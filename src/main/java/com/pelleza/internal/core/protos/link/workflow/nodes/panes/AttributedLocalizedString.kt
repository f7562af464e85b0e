package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message AttributedLocalizedString and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class AttributedLocalizedString : Message {
    public class ActionsEntry : Message {
        public companion object : Message.Companion<ActionsEntry>
    }
    public companion object : Message.Companion<AttributedLocalizedString>
}
