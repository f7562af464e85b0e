package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message Transition and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class Transition : Message {
    public class Default : Message {
        public companion object : Message.Companion<Default>
    }
    public class RisingTide : Message {
        public companion object : Message.Companion<RisingTide>
    }
    public companion object : Message.Companion<Transition>
}
