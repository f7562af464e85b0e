package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message ButtonListPane and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class ButtonListPane : Message {
    public class Actions : Message {
        public class ButtonFiveTapAction : Message {
            public companion object : Message.Companion<ButtonFiveTapAction>
        }
        public class ButtonFourTapAction : Message {
            public companion object : Message.Companion<ButtonFourTapAction>
        }
        public class ButtonOneTapAction : Message {
            public companion object : Message.Companion<ButtonOneTapAction>
        }
        public class ButtonThreeTapAction : Message {
            public companion object : Message.Companion<ButtonThreeTapAction>
        }
        public class ButtonTwoTapAction : Message {
            public companion object : Message.Companion<ButtonTwoTapAction>
        }
        public class ExitAction : Message {
            public companion object : Message.Companion<ExitAction>
        }
        public companion object : Message.Companion<Actions>
    }
    public class Rendering : Message {
        public class Events : Message {
            public companion object : Message.Companion<Events>
        }
        public companion object : Message.Companion<Rendering>
    }
    public companion object : Message.Companion<ButtonListPane>
}
