/*
 * Builds a pbandk MessageDescriptor for the ExitAction of UserSelectionPane from the class and its
 * companion on each invoke.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

class UserSelectionPaneExitActionDescriptor : () -> MessageDescriptor<UserSelectionPane.Actions.ExitAction> {

    override operator fun invoke(): MessageDescriptor<UserSelectionPane.Actions.ExitAction> =
        MessageDescriptor(
            UserSelectionPane.Actions.ExitAction::class,
            UserSelectionPane.Actions.ExitAction.Companion,
            emptyList()
        )

    companion object {
        @JvmField
        val instance = UserSelectionPaneExitActionDescriptor()
    }
}
