package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message TextInputValidation and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class TextInputValidation : Message {
    public class Rule : Message {
        public class Equality : Message {
            public companion object : Message.Companion<Equality>
        }
        public class Length : Message {
            public companion object : Message.Companion<Length>
        }
        public class Regex : Message {
            public companion object : Message.Companion<Regex>
        }
        public class RoutingNumber : Message {
            public companion object : Message.Companion<RoutingNumber>
        }
        public class Value : Message {
            public companion object : Message.Companion<Value>
        }
        public companion object : Message.Companion<Rule>
    }
    public companion object : Message.Companion<TextInputValidation>
}
