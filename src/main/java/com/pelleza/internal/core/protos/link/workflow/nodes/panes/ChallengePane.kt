package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message ChallengePane and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class ChallengePane : Message {
    public class Actions : Message {
        public class ExitAction : Message {
            public companion object : Message.Companion<ExitAction>
        }
        public class SubmitAction : Message {
            public companion object : Message.Companion<SubmitAction>
        }
        public companion object : Message.Companion<Actions>
    }
    public class Rendering : Message {
        public class Events : Message {
            public companion object : Message.Companion<Events>
        }
        public class JavaScriptChallenge : Message {
            public class LocalizedStringsEntry : Message {
                public companion object : Message.Companion<LocalizedStringsEntry>
            }
            public companion object : Message.Companion<JavaScriptChallenge>
        }
        public class RecaptchaChallenge : Message {
            public companion object : Message.Companion<RecaptchaChallenge>
        }
        public companion object : Message.Companion<Rendering>
    }
    public companion object : Message.Companion<ChallengePane>
}
