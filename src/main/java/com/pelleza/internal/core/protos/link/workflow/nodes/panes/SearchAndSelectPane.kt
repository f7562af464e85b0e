/*
 * Declares the search-and-select pane's message tree. Actions holds exit, submit and no-results
 * messages, and Rendering holds Events and a SearchAPI message that nests two Entry messages. Each
 * class here has a companion typed to that same class.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Workflow message SearchAndSelectPane and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class SearchAndSelectPane : Message {
    public class Actions : Message {
        public class ExitAction : Message {
            public companion object : Message.Companion<ExitAction>
        }
        public class SubmitAction : Message {
            public companion object : Message.Companion<SubmitAction>
        }
        /**
         * Of the Actions members in this package, only this pane declares it; the other panes
         * share the remaining action names.
         */
        public class TapNoResultsAction : Message {
            public companion object : Message.Companion<TapNoResultsAction>
        }
        public companion object : Message.Companion<Actions>
    }
    public class Rendering : Message {
        public class Events : Message {
            public companion object : Message.Companion<Events>
        }
        /**
         * Three levels deep, so outside this class its entries are named by the full path, such as
         * SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry.
         */
        public class SearchAPI : Message {
            public class ExtraHeadersEntry : Message {
                public companion object : Message.Companion<ExtraHeadersEntry>
            }
            public class ResponseResultItemKeyPathMappingEntry : Message {
                public companion object : Message.Companion<ResponseResultItemKeyPathMappingEntry>
            }
            public companion object : Message.Companion<SearchAPI>
        }
        public companion object : Message.Companion<Rendering>
    }
    /**
     * Typed to the outer class, so it is a separate object from the nested companions.
     */
    public companion object : Message.Companion<SearchAndSelectPane>
}
