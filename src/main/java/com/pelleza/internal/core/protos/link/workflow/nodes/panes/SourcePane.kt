package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message SourcePane and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class SourcePane : Message {
    public class Actions : Message {
        public class StartAction : Message {
            public companion object : Message.Companion<StartAction>
        }
        public companion object : Message.Companion<Actions>
    }
    public class Rendering : Message {
        public companion object : Message.Companion<Rendering>
    }
    public companion object : Message.Companion<SourcePane>
}
