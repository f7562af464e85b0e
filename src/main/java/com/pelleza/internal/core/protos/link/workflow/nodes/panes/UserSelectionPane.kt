package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message UserSelectionPane and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class UserSelectionPane : Message {
    public class Actions : Message {
        public class ExitAction : Message {
            public companion object : Message.Companion<ExitAction>
        }
        public class SecondaryButtonTapAction : Message {
            public companion object : Message.Companion<SecondaryButtonTapAction>
        }
        public class SubmitAction : Message {
            public class Response : Message {
                public companion object : Message.Companion<Response>
            }
            public companion object : Message.Companion<SubmitAction>
        }
        public companion object : Message.Companion<Actions>
    }
    public class Rendering : Message {
        public class Events : Message {
            public companion object : Message.Companion<Events>
        }
        public class Selection : Message {
            public companion object : Message.Companion<Selection>
        }
        public companion object : Message.Companion<Rendering>
    }
    public companion object : Message.Companion<UserSelectionPane>
}
