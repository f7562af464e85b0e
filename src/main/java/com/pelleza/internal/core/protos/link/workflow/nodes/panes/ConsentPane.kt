package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message ConsentPane and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class ConsentPane : Message {
    public class Actions : Message {
        public class ButtonDisclaimerTapAction : Message {
            public companion object : Message.Companion<ButtonDisclaimerTapAction>
        }
        public class ButtonTapAction : Message {
            public companion object : Message.Companion<ButtonTapAction>
        }
        public class ExitAction : Message {
            public companion object : Message.Companion<ExitAction>
        }
        public class SecondaryButtonTapAction : Message {
            public companion object : Message.Companion<SecondaryButtonTapAction>
        }
        public companion object : Message.Companion<Actions>
    }
    public class Rendering : Message {
        public class Events : Message {
            public companion object : Message.Companion<Events>
        }
        public class Section : Message {
            public companion object : Message.Companion<Section>
        }
        public companion object : Message.Companion<Rendering>
    }
    public companion object : Message.Companion<ConsentPane>
}
