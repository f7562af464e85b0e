package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message SinkPane and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class SinkPane : Message {
    public class Actions : Message {
        public companion object : Message.Companion<Actions>
    }
    public class Rendering : Message {
        public class Events : Message {
            public companion object : Message.Companion<Events>
        }
        public companion object : Message.Companion<Rendering>
    }
    public companion object : Message.Companion<SinkPane>
}
