/*
 * Builds a pbandk MessageDescriptor for UserSelectionPane from its class and companion with an
 * empty field list, and instance is the shared factory object for callers.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

class UserSelectionPaneDescriptor : () -> MessageDescriptor<UserSelectionPane> {

    override operator fun invoke(): MessageDescriptor<UserSelectionPane> =
        MessageDescriptor(
            UserSelectionPane::class,
            UserSelectionPane.Companion,
            emptyList()
        )

    companion object {
        @JvmField
        val instance = UserSelectionPaneDescriptor()
    }
}
