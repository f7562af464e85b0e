package com.pelleza.internal.core.protos.link.api

import pbandk.Message

/**
 * Workflow message LinkWorkflowEventRequest and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class LinkWorkflowEventRequest : Message {
    public class ActionOverride : Message {
        public companion object : Message.Companion<ActionOverride>
    }
    public class Back : Message {
        public companion object : Message.Companion<Back>
    }
    public class ClientOpenDelay : Message {
        public companion object : Message.Companion<ClientOpenDelay>
    }
    public class Event : Message {
        public companion object : Message.Companion<Event>
    }
    public class LegacyAnalytics : Message {
        public companion object : Message.Companion<LegacyAnalytics>
    }
    public companion object : Message.Companion<LinkWorkflowEventRequest>
}
